package com.valderen.helpers;

/**
 * Held by the list screens; their requests go through Volley and rtp_Application.
 */
public class ServiceHandler {
}
