package com.pelvivio.awo.mobile.ra.model.config;

/**
 * User challenge block of the main configuration.
 */
public class UserChallenge {
}
