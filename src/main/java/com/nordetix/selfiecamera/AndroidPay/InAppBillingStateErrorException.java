/*
 * Thrown by queryPurchases when the service answers with a non-zero response code.
 */
package com.nordetix.selfiecamera.AndroidPay;

public class InAppBillingStateErrorException extends Exception
{

    public InAppBillingStateErrorException()
    {
    }
}
