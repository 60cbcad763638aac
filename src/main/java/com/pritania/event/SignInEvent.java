package com.pritania.event;

/**
 * Today's sign-in (or make-up sign-in) was done.
 */
public class SignInEvent {
}
