package com.eldarel.pinkapp.notification

/**
 * Implemented by [Notifier] subscribers.
 * The registration of the subscriber is kept in the [notifierToken] property.
 */
interface NotifierSubscriber{
    /**
     * Holds this subscriber's registration so it can later be cancelled through the token.
     */
    var notifierToken: NotifierToken
}
