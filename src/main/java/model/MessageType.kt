/*
 * The two send modes; ViewClickListener chooses the target package by them.
 */
package model

enum class MessageType { REGULAR, BUSINESS }
