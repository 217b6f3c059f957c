/*
 * Holds style IDs of type 0x0b. UCCheckbox is entry 3, yet it is listed after
 * MediaController_SeekBar, which is entry 5.
 */
package org.noear.ddcat;

public final class R$style {
    public final static int AppFullscreenTheme = 2131427328;
    public final static int AppTheme = 2131427329;
    public final static int LoginInput = 2131427330;
    public final static int MediaController_SeekBar = 2131427333;
    public final static int MediaController_Text = 2131427334;
    public final static int UCCheckbox = 2131427331;
    public final static int UCCheckboxBig = 2131427332;
}
