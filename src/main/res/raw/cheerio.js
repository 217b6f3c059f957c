// Placeholder for the pinned raw resource "cheerio": the site engine replacement in stubs/org/noear/sited does not load it.
