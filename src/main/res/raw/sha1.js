// Placeholder for the pinned raw resource "sha1": the site engine replacement in stubs/org/noear/sited does not load it.
