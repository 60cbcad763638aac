package com.pritania.event;

/**
 * The sign-in dialog is to show its state again.
 */
public class RefreshSignInEvent {
}
