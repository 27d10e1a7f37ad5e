// Stand-in for the ad SDK's base ad model.
package com.prisavan.sdk.model;

public class AdBase {
}
