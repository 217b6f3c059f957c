// Placeholder for the pinned raw resource "md5": the site engine replacement in stubs/org/noear/sited does not load it.
