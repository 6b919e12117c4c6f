package models

/** An item that controllers may apply to. */
interface TrackedItem
