// Stand-in for Play Billing's prepared results, with Play Billing's public response codes.
package com.android.billingclient.api;

public final class BillingResponseCodes {
    public static final BillingResult OK = new BillingResult(0, "");
    public static final BillingResult BILLING_UNAVAILABLE = new BillingResult(3, "Billing service unavailable on device.");
    public static final BillingResult SERVICE_DISCONNECTED = new BillingResult(-1, "Service connection is disconnected.");
    public static final BillingResult ERROR = new BillingResult(6, "The request could not be scheduled.");
    public static final BillingResult SERVICE_TIMEOUT = new BillingResult(-3, "Timeout communicating with service.");
    public static final BillingResult INVALID_PRODUCT_TYPE = new BillingResult(5, "Invalid product type.");
    public static final BillingResult CLIENT_CONNECTING = new BillingResult(5, "Client is already in the process of connecting to billing service.");
}
