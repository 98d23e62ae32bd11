// Stand-in for the IronSource ad SDK's description of a shown ad.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
