// Placeholder for the pinned raw resource "base64": the site engine replacement in stubs/org/noear/sited does not load it.
