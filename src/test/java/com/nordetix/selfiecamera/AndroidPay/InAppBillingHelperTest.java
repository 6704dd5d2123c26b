/*
 * Checks InAppBillingHelper against a BillingStandIn that Robolectric binds as the billing
 * service. Setup connects the helper and drains the main looper, so every test starts with
 * "connected" already logged. Each test then calls queryInventoryAsync, buyProduct with
 * handleActivityResult, or consumeAsync. Every listener appends one line to the shared events
 * list, and the asserts compare that whole ordered history as one string. Asynchronous replies are
 * polled for with a time limit.
 */
package com.nordetix.selfiecamera.AndroidPay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.BillingStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class InAppBillingHelperTest {

	private BillingStandIn billing;
	private InAppBillingHelper helper;
	private Activity activity;
	/**
	 * The one product every buy test asks for; its id matches the id that setBought marks on
	 * billing.
	 */
	private final Product product = new Product("remove_ads");
	/**
	 * Written by the inventory callback; null means no reply has arrived yet, which is what
	 * queryInventory polls on.
	 */
	private ArrayList<Purchase> inventory;
	/**
	 * Callback history in call order; its toString gives the form the asserts use, e.g.
	 * "[connected, canceled remove_ads]".
	 */
	private final ArrayList<String> events = new ArrayList<>();

	/**
	 * Records each purchase outcome with the product id, and the error code as well for a failure.
	 */
	private final PurchaseListener purchaseListener = new PurchaseListener() {
		public void onPurchaseFailed(int errorcode, Product p) {
			events.add("failed " + errorcode + " " + p.productId);
		}

		public void onPurchaseCanceled(Product p) {
			events.add("canceled " + p.productId);
		}

		public void onPurchaseSuccess(Product p, String data, String sig) {
			events.add("success " + p.productId);
		}
	};

	/**
	 * The service mapping has to be registered before connect binds, so the bind resolves to
	 * billing; the idle afterwards delivers the connection and logs "connected".
	 */
	@Before
	public void connect() {
		Application app = RuntimeEnvironment.getApplication();
		billing = new BillingStandIn(app);
		// The helper's bind has to match this action and package for Robolectric to hand back
		// billing; otherwise the bind would not reach it.
		Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName("com.android.vending", "BillingService"), billing);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		helper = new InAppBillingHelper();
		helper.connect(app, new ServiceConnectionListener() {
			public void onConnected() {
				events.add("connected");
			}

			public void onBindFailed() {
				events.add("bind failed");
			}
		});
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ArrayList<Purchase> queryInventory() throws Exception {
		// Cleared first so a list left by an earlier call cannot end the wait at once; on failure
		// only "inventory failed" is logged, and await then fails after its limit.
		inventory = null;
		helper.queryInventoryAsync("inapp", new InventoryListener() {
			public void onInventoryLoaded(ArrayList<Purchase> list) {
				inventory = list;
			}

			public void onInventoryFailed() {
				events.add("inventory failed");
			}
		});
		await(() -> inventory != null);
		return inventory;
	}

	/** Waits for the helper's threads, delivering what they post to the main thread. */
	private static void await(Callable<Boolean> done) throws Exception {
		// A 5-second ceiling; the final assert turns a timeout into a test failure instead of a
		// silent pass.
		long end = System.currentTimeMillis() + 5000;
		while (!done.call() && System.currentTimeMillis() < end) {
			Thread.sleep(10);
			// Each round drains the main looper so results posted there get delivered; without it
			// the condition could never turn true.
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.call());
	}

	@Test
	public void connectReportsConnected() {
		assertEquals("[connected]", events.toString());
		// The helper's service field must hold the very binder registered for the bind intent.
		assertSame(billing, helper.service);
	}

	@Test
	public void inventoryIsEmptyWhenUnpaidAndHoldsTheBoughtProduct() throws Exception {
		// First query: nothing bought yet, so the list is empty. After setBought, the second query
		// must return exactly that purchase with the token billing issued.
		assertTrue(queryInventory().isEmpty());
		String token = billing.setBought("remove_ads", "inapp");
		ArrayList<Purchase> list = queryInventory();
		assertEquals(1, list.size());
		assertEquals("remove_ads", list.get(0).productId);
		assertEquals(token, list.get(0).token);
	}

	@Test
	public void unpaidBuyStartsTheBuyScreenAndCancelIsReported() throws Exception {
		// An unpaid product makes buyProduct launch a screen for result. Answering request code
		// 1000 with RESULT_CANCELED must report a cancel, and nothing becomes owned.
		helper.buyProduct(activity, product, true, purchaseListener);
		assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
		assertTrue(helper.handleActivityResult(1000, Activity.RESULT_CANCELED, null));
		assertEquals("[connected, canceled remove_ads]", events.toString());
		assertFalse(billing.isOwned("remove_ads"));
	}

	@Test
	public void purchaseWithOtherPayloadIsRefused() throws Exception {
		helper.buyProduct(activity, product, true, purchaseListener);
		// RESPONSE_CODE 0 with a developerPayload that differs from this request's payload must
		// end in onPurchaseFailed with code 1001, not success.
		Intent result = new Intent().putExtra("RESPONSE_CODE", 0)
				.putExtra("INAPP_PURCHASE_DATA",
						"{\"productId\":\"remove_ads\",\"purchaseToken\":\"t\",\"developerPayload\":\"not-this-request\"}")
				.putExtra("INAPP_DATA_SIGNATURE", "");
		assertTrue(helper.handleActivityResult(1000, Activity.RESULT_OK, result));
		assertEquals("[connected, failed 1001 remove_ads]", events.toString());
	}

	@Test
	public void consumeRemovesOwnedProduct() throws Exception {
		billing.setBought("remove_ads", "inapp");
		Purchase owned = queryInventory().get(0);
		helper.consumeAsync(owned, new ConsumeListener() {
			public void onConsumeSuccess(Purchase purchase) {
				events.add("consumed " + purchase.productId);
			}

			public void onConsumeFailure(int errorcode, Purchase purchase) {
				events.add("consume failed " + errorcode);
			}
		});
		// Waits for any second event after "connected", success or failure; the next assert says
		// which one it must be.
		await(() -> events.size() > 1);
		assertEquals("[connected, consumed remove_ads]", events.toString());
		// After consuming, a fresh inventory query no longer lists the product.
		assertTrue(queryInventory().isEmpty());
	}

	@Test
	public void buyingAnOwnedProductRestoresAndConsumesItThenBuysAgain() throws Exception {
		billing.setBought("remove_ads", "inapp");
		helper.buyProduct(activity, product, true, purchaseListener);
		// With the product already owned, buyProduct first consumes it (owned clears) and then
		// launches the buy screen. No purchase callback fires in between, so events stays
		// "[connected]".
		await(() -> !billing.isOwned("remove_ads"));
		await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
		assertEquals("[connected]", events.toString());
	}
}
