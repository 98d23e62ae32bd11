// Stand-in for the IronSource ad SDK's error.
package com.ironsource.mediationsdk.logger;

/**
 * Has no error code or message here, unlike the SDK's error, which carries both.
 */
public class IronSourceError {
}
