/*
 * Shows a book's detail page for one site source and wires its footer actions. onStart builds the
 * footer once; when no site is set yet, it draws the saved name and cover, looks the site up from
 * the book URL 400 ms later and then calls initViews, which prepares the buttons and listeners and
 * calls loadData(false). loadData fills a SiteInfoLoader through the site, and bindBookInfo shows
 * the result. The static helpers take the fragment and back the listener classes; most do nothing
 * until both bookInfo and site are set.
 */
package org.noear.ddcat.controller.site;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.json.JsonNode;

import org.noear.ddcat.App;
import org.noear.ddcat.AppConfig;
import org.noear.ddcat.Navigator;
import org.noear.ddcat.R;
import org.noear.ddcat.controller.adapter.GenericListAdapter;
import org.noear.ddcat.bookload.SiteInfoLoader;
import org.noear.ddcat.dao.AddinClientApi;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.SiteJsonBuilder;
import org.noear.ddcat.dao.ShareHelper;
import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.UserSession;
import org.noear.ddcat.dao.api.ApiClient;
import org.noear.ddcat.dao.api.SocialApi;
import org.noear.ddcat.dao.api.StatsApi;
import org.noear.ddcat.dao.database.AddinStore;
import org.noear.ddcat.dao.database.Book;
import org.noear.ddcat.dao.database.BookDao;
import org.noear.ddcat.model.ListItem;
import org.noear.ddcat.model.site.SiteEntry;
import org.noear.ddcat.utils.DelayedExecutor;
import org.noear.ddcat.utils.EventBus;
import org.noear.ddcat.utils.ResUtils;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.widget.item.BookItemView;
import org.noear.ddcat.widget.skin.UCBlockButton;
import org.noear.ddcat.widget.skin.UCButton;
import org.noear.ddcat.widget.skin.UCFooterBar;

public class BookDetailFragment2 extends BookPageBase {
	TextView titleView;
	View headerView;
	ImageView coverImage;
	TextView subtitleView;
	View contentView;
	TextView infoView;
	UCFooterBar footerBar;
	GridView gridView;
	UCButton favoriteButton;
	Button buyButton;

	/**
	 * Created lazily by loadData and kept across calls. After bindBookInfo, its entries list is
	 * also the adapter's item list.
	 */
	SiteInfoLoader bookInfo;
	
	GenericListAdapter<ListItem> adapter;

	/**
	 * The item factory reads self.host and self.site each time it builds an item view, not now, so
	 * it sees the site set later in onStart.
	 */
	public BookDetailFragment2() {
        BookDetailFragment2 self = this;
        this.adapter = new GenericListAdapter<>(() -> {
					return new BookItemView(self.host, self.site);
				});
    }

    /**
     * Hides the btn_center footer item (the "S" button built in onStart) when this book's config
     * on the site has no sections; 8 is View.GONE.
     */
    private void showBuyHint() {
        if (this.site != null && !this.site.getBookConfig(this.book.url).hasSections) {
            this.footerBar.setItemsVisibility(8, R.id.btn_center);
        }
    }

	void loadData(boolean isFast) {
		if (bookInfo == null) {
			bookInfo = new SiteInfoLoader(this.site, book);
		}

		// With cached entries and isFast false, the data is rebound without a load; isFast true or
		// an empty list always fetches again. For example, initViews passes false on a fresh
		// loader, so entries are empty and it loads.
		if (isFast == false && bookInfo.entries.size() > 0) {
			bindBookInfo();
		} else {
			DialogUtils.showLoading(this.host);

			// Clearing also empties what the adapter shows, since bindBookInfo hands this same
			// list to the adapter.
			bookInfo.entries.clear();
			BookDetailFragment2 self = this;
			site.loadBookInfo(bookInfo, isFast, book.url, this.site.getBookConfig(book.url), code -> {
				DialogUtils.hideLoading(self.host);
				if (code == 1) {
					BookDao.saveHistory(self.book, self.site);
					self.bindBookInfo();
					if (self.site.isPrivate == false) {
						StatsApi.reportLinkFile(self.book, self.site);
					}
				} else if (code == 99) {
					self.site.login(self.host);
					return;
				} else {
					DialogUtils.toast(R.string.error_net);
				}

				self.confirmBackPress();
			});
		}
	}

	@Override
	public final void loadData() {
		// Only adjusts the footer's top margin; unlike loadData(boolean), it loads nothing.
		footerBar.adjustTopMargin(host);
	}

	void initViews() {
		// Needs site set: it is called only after onStart's delayed lookup has a source. Listeners
		// are attached before the first load starts.
		AddinStore.recordUse(site.key, site.title);

		String buy_name = site.getBookConfig(book.url).buyText;
		if(!TextUtils.isEmpty(buy_name)) {
			buyButton.setText(buy_name);
		}

		if (BookDao.isLiked(book)) {
			favoriteButton.state = 1;
			favoriteButton.setBackgroundResource(R.drawable.ic_favorite_red_a700_24dp);
		}

		subtitleView.setOnClickListener(SubtitleClickListener.create(this));
		titleView.setOnClickListener(OpenSourceClickListener.create(this));
		gridView.setOnItemClickListener(OpenSourceItemClickListener.create(this));

		loadData(false);
	}

	@Override
	public void onDestroy() {
		EventBus.unsubscribe("addin_logged_in",this);
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();

		// Columns are how many 170 dp cells fit the screen width; for example, 1080 px at 3x
		// density gives 1080 / 510 = 2.
		int numColumns = (App.getDisplayMetrics().widthPixels / ViewUtils.dp2px((float) 170)) - 0;
		if (numColumns < 0) {
			numColumns = 2;
		}
		gridView.setNumColumns(numColumns);

		EventBus.subscribe("addin_logged_in",this, new LoginReloadCallback(this));

		// The footer is built only on the first start; after that, buyButton is set and this block
		// is skipped. The local buyButton below shadows the field until it is assigned to it.
		if (buyButton == null) {
			if (AppConfig.isPhone()) {
				footerBar.enableCompactMode();
			}

			View leftButton = footerBar.getOrCreateTextButton(1, R.id.btn_left, "@");

			View buyButton;

			// An existing btn_bigcenter item is reused; otherwise a block button labelled Buy is
			// inflated and added. Either way, it must be a Button for the cast below.
			if (footerBar.itemViews.containsKey(R.id.btn_bigcenter)) {
				buyButton = footerBar.itemViews.get(R.id.btn_bigcenter);
			} else {
				UCBlockButton ucbtn = (UCBlockButton) footerBar.inflater.inflate(R.layout.library_skin_block_button, null);
				ucbtn.setText("Buy");
				ucbtn.setCornerRadius((int) ResUtils.getDimension(R.dimen.core_menu_item_text_padding));
				footerBar.addItem(2, R.id.btn_bigcenter, ucbtn, true);

				buyButton = ucbtn;
			}

			this.buyButton = (Button) buyButton;
			favoriteButton = (UCButton) footerBar.getOrCreateButton(R.id.likeBtn, R.drawable.ic_favorite_border_light_green_a700_24dp);
			View rightButton = footerBar.getOrCreateTextButton(3, R.id.btn_center, "S");

			buyButton.setOnClickListener(SourceClickListener.create(this));
			footerBar.setOnMoreLongClickListener(SourceLongClickListener.create(this));
			favoriteButton.setOnClickListener(LikeClickListener.create(this));
			favoriteButton.setOnLongClickListener(LikeLongClickListener.create(this));
			rightButton.setOnClickListener(SiteUrlClickListener.create(this));
			leftButton.setOnClickListener(ShareClickListener.create(this));
			leftButton.setOnLongClickListener(SharePanelLongClickListener.create(this));

		}

		// Without a site, the page shows themed placeholders from the saved book, and the site is
		// looked up 400 ms later.
		if (site == null) {
			coverImage.setBackgroundColor(ThemeManager.current().bgColor);

			ThemeManager.current();
			titleView.setTextColor(ThemeManager.colorScheme().textColor);
			// Flag 8 is Paint.UNDERLINE_TEXT_FLAG; setFlags replaces the paint's other flags
			// rather than adding to them.
			titleView.getPaint().setFlags(8);

			subtitleView.setTextColor(ThemeManager.colorScheme().textColor);
			subtitleView.getPaint().setFlags(8);

			infoView.setTextColor(ThemeManager.colorScheme().textColor);

			if (!TextUtils.isEmpty(book.logo)) {
				CoverLoader.load(coverImage, book.logo, book.url);
			}

			if (!TextUtils.isEmpty(book.name)) {
				titleView.setText(book.name);
			}

			BookDetailFragment2 self = this;
			DelayedExecutor.schedule(400, () -> {
				self.site = SourceManager.findSource(self.book.url);
				// A missing source asks the user and, if they accept, goes through AddinClientApi
				// before initViews. A source needing a higher API level than the session only
				// toasts and skips initViews. Any other source is touched, then the page is set
				// up.
				if (self.site == null) {
					DialogUtils.confirm(self.host, R.string.addin_miss_always, R.string.addin_miss_content, R.string.dialog_cancel, (ok) -> {
						if (ok) {
							AddinClientApi.checkWithController(self.host, self.book.url, (source) -> {
								self.site = source;
								self.showBuyHint();
								self.initViews();
							});
						}
					});
				} else if (self.site.apiLevel > UserSession.apiLevel) {
					DialogUtils.toast(R.string.addin_miss_must_api3);
				} else {
					AddinStore.touch(self.site);
					self.showBuyHint();
					self.initViews();
				}
			});
		}
	}

	private void bindBookInfo() {
		// With no name, the toast is shown and the views keep their earlier content.
		if (bookInfo.name == null) {
			DialogUtils.toast(R.string.book_detail_unknow_error);
			return;
		}

		//根据链接，看是否要显示buy按钮
		if (TextUtils.isEmpty(bookInfo.buyUrl)) {
			buyButton.setVisibility(View.GONE);
		} else {
			buyButton.setVisibility(View.VISIBLE);
		}

		this.titleView.setText(bookInfo.name + " (点击查看详情)");

		this.subtitleView.setText(this.bookInfo.shop);

		if (TextUtils.isEmpty(this.bookInfo.shop)) {
			this.subtitleView.setVisibility(View.GONE);
		} else {
			this.subtitleView.setVisibility(View.VISIBLE);
		}

		this.infoView.setText(this.bookInfo.intro + " [by " + this.site.title + "]");

		if (!TextUtils.isEmpty(this.bookInfo.logo)) {
			CoverLoader.load(this.coverImage, this.bookInfo.logo, this.bookInfo.url);
		} else {
			// With no logo from the site, the cover drawn in onStart stays, and the book's own
			// logo is copied into the loader.
			this.bookInfo.logo = this.book.logo;
		}

		this.adapter.items = this.bookInfo.entries;
		this.gridView.setAdapter(this.adapter);
	}

	final void openSource() {
		if (this.bookInfo == null || this.site == null) {
			return;
		}

		// A source link on the book's site entry wins and opens in the browser; otherwise the buy
		// URL, if any, goes to Navigator.openUrl.
		if (this.book.getSite(this.site).hasSourceLink()) {
			String url = this.book.getSiteUrl(this.site);
			Navigator.openInBrowser((Activity) this.host, url);
		} else {
			if (!TextUtils.isEmpty(this.bookInfo.buyUrl)) {
				Navigator.openUrl(this.host, this.bookInfo.buyUrl);
			}
		}

		Book book = this.book;
		org.noear.ddcat.dao.sited.Book site = this.site;

		// The stats record is posted whenever book is set, even if no URL was opened. It carries
		// the user id, type 1, the current time and the book data, with no response callback.
		if (book != null) {
			JsonNode m = new JsonNode();
			m.put("userID", UserSession.userId);
			m.put("type", 1);
			m.put("t", StatsApi.currentTime());

			m.put("data", StatsApi.bookData(book, site));

			ApiClient.post("L.3.3", m, null);
		}
	}

	/**
	 * Always refetches through loadData(true), and does nothing before a site is resolved.
	 */
	static void reload(BookDetailFragment2 fragment) {
		if (fragment.site != null) {
			fragment.loadData(true);
		}
	}

	static void onSourceClick(BookDetailFragment2 fragment) {
		if (fragment.bookInfo != null && fragment.site != null) {
			fragment.openSource();
		}
	}

	static boolean onSourceLongClick(BookDetailFragment2 fragment) {
		if (fragment.bookInfo != null && fragment.site != null) {
			fragment.openSource();
		}
		// Returning true consumes the long click.
		return true;
	}

	/**
	 * A userId of 0 opens login instead. favoriteButton.state 0 adds a like and moves to 1 with
	 * the red icon; state 1 removes the like and goes back to 0.
	 */
	static void toggleLike(BookDetailFragment2 fragment) {
		if (fragment.bookInfo != null && fragment.site != null) {
			if (UserSession.userId == 0L) {
				Navigator.openLogin(fragment.host);
			} else if (fragment.favoriteButton.state == 0) {
				BookDao.addLike(fragment.book, fragment.site, false);
				StatsApi.reportLike(fragment.book, fragment.site, false);
				fragment.favoriteButton.state = 1;
				fragment.favoriteButton.setBackgroundResource(R.drawable.ic_favorite_red_a700_24dp);
			} else {
				BookDao.removeLike(fragment.book);
				StatsApi.reportUnlike(fragment.book);
				fragment.favoriteButton.state = 0;
				fragment.favoriteButton.setBackgroundResource(R.drawable.ic_favorite_border_light_green_a700_24dp);
			}
		}
	}

	/**
	 * Unlike toggleLike, this always adds a like (third argument true) and sets state 1, even when
	 * the book is already liked.
	 */
	static boolean likeOnLongClick(BookDetailFragment2 fragment) {
		if (fragment.bookInfo != null && fragment.site != null) {
			if (UserSession.userId == 0L) {
				Navigator.openLogin(fragment.host);
			} else {
				BookDao.addLike(fragment.book, fragment.site, true);
				StatsApi.reportLike(fragment.book, fragment.site, true);
				fragment.favoriteButton.state = 1;
				fragment.favoriteButton.setBackgroundResource(R.drawable.ic_favorite_red_a700_24dp);
			}
		}
		return true;
	}

	static void openSiteUrl(BookDetailFragment2 fragment) {
		if (fragment.book != null) {
			Navigator.openInBrowser((Activity) fragment.host, fragment.book.getSiteUrl(fragment.site));
		}
	}

	static void shareToUser(BookDetailFragment2 fragment) {
		if (fragment.bookInfo != null && fragment.site != null) {
			DialogUtils.prompt(fragment.host, false, (ok, text) -> {
				if (ok) {
					// the entered text is the receiving user's id
					long userId = Navigator.parseId(text);
					// A negative id from parseId counts as bad input.
					if (userId >= 0) {
						SocialApi.sendMessage(userId,
								SiteJsonBuilder.buildSiteJson(fragment.book.name, fragment.book.url, fragment.book.logo, fragment.book.getSite(fragment.site).getType()), null);
					} else {
						DialogUtils.toast(R.string.hint_input_error);
					}
				}
			});
		}
	}

	static boolean showSharePanel(BookDetailFragment2 fragment) {
		if (fragment.bookInfo != null && fragment.site != null) {
			// Private sites are never shared; other sites get a QR share panel over contentView.
			if (fragment.site.isPrivate) {
				DialogUtils.toast(R.string.hint_not_share);
			} else {
				ShareHelper.setupShareQr(fragment.getView(), fragment.contentView, fragment.site, fragment.book.url, fragment.bookInfo.name);
			}
		}
		return true;
	}

	/**
	 * Searches the subtitle text, which bindBookInfo fills from bookInfo.shop; an empty subtitle
	 * does nothing. The site's globalSearch option picks app-wide search over a search within this
	 * site.
	 */
	static void searchSubtitle(BookDetailFragment2 fragment) {
		String key = fragment.subtitleView.getText().toString();
		if (key != null && key.length() != 0) {
			if (fragment.site.options.globalSearch) {
				Navigator.search(fragment, key);
			} else {
				Navigator.siteSearch(fragment, fragment.site, key);
			}
		}
	}
}
