package com.valderen.helpers;

/**
 * The screens keep one of these, but every request now goes through Volley and rtp_Application.
 */
public class ServiceHandler {
}
