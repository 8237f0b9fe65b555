package net.zenbezo.jiggling

/** One memo row as the list shows it. */
class ListItem(val id: Int, val title: String, val content: String)
