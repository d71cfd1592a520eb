/*
 * It is an IllegalStateException subtype with no message, so callers can only tell it apart by its
 * type.
 */
package xyz.evvario.wallet.service

class InviteReviewExpired : IllegalStateException()
