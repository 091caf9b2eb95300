package auth

import authservice.LoginService

/** The login screen's request to launch the sign-in of [service]. */
data class AuthorizationEvent(val service: LoginService)
