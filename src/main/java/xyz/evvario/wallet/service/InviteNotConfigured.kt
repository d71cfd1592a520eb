/*
 * InviteDeployment.parse throws this when enabled is false or absent.
 */
package xyz.evvario.wallet.service

class InviteNotConfigured : IllegalStateException()
