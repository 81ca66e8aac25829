/*
 * Runs one of several background jobs picked by an integer kind, each reading its inputs from
 * three untyped argument slots. Billing jobs send raw Binder transactions on a
 * BillingServiceClient's service proxy and page through results by continuation token. Ad jobs add
 * a view-signal parameter to click or impression URIs. Measurement jobs prune and then read the
 * trigger URIs stored for an app. Callers build a task with the constructor whose argument order
 * fits the kind and submit it as a Callable; call() casts each slot to the type that kind expects,
 * so a mismatched slot fails with ClassCastException. Results come back either as call()'s return
 * value or through a listener or callback held in a slot.
 */
package app.tasks;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import ads.SignalAppender;

import callbacks.PurchasesCallback;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.google.android.gms.internal.ads.e9;
import com.google.android.gms.internal.ads.f9;
import com.google.android.gms.internal.ads.rs;
import com.google.android.gms.internal.ads.wn0;
import com.google.android.gms.internal.measurement.ea;
import com.google.android.gms.internal.play_billing.q2_2;
import com.google.android.gms.internal.play_billing.s2_2;
import com.google.android.gms.internal.play_billing.t2_2;

import common.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import listeners.AcknowledgeListener;

import measurement.AppIdValue;
import measurement.AppInfo;
import measurement.ClientComponent;
import measurement.MeasurementFlags;
import measurement.MeasurementLogger;
import measurement.MeasurementRuntime;
import measurement.MeasurementService;
import measurement.MeasurementServiceBinder;
import measurement.MeasurementStore;
import measurement.TriggerUri;

import org.json.JSONException;
import org.json.JSONObject;

import parcel.ParcelableBase;

import requests.AcknowledgeParams;

import responses.ResponseParser;

import wrappers.HandleUnwrapper;
import wrappers.ObjectHandle;

/**
 * All four fields are final and set only in the constructors, so call() reads the same values
 * whatever thread runs it.
 */
public final class BackgroundTask
		implements Callable
{
		
		/**
		 * Selects the branch of call(): 0 through 5 pick the billing and ad jobs, 6 the
		 * client-side measurement check, and any other value, negative ones included, falls to the
		 * trigger-URI job.
		 */
		public final int kind;
		
    /**
     * Meaning depends on kind, e.g. the BillingServiceClient and SKU string for kind 0, or the
     * AppInfo and extras Bundle for the trigger-URI job.
     */
    public final Object arg1;
    public final Object arg2;
		
		/**
		 * For billing kinds 1 to 3 this holds the listener or callback that receives the result;
		 * for measurement kinds it holds the MeasurementServiceBinder.
		 */
		public final Object arg3;
		
		public BackgroundTask(final Object arg1, final Object arg2, final Object arg3, int kind)
		{
		
			this.kind = kind;
			this.arg1 = arg1;
			this.arg2 = arg2;
			this.arg3 = arg3;
			
		}
		
		/**
		 * Takes the binder first but stores it in arg3, so call() finds it in the same slot as
		 * when the general constructor is used, while the parcelable goes to arg1.
		 */
		public BackgroundTask(MeasurementServiceBinder arg3, ParcelableBase arg1, Object arg2, int kind)
		{
		
			this.kind = kind;
			this.arg3 = arg3;
			this.arg1 = arg1;
			this.arg2 = arg2;
			
		}
		
    @Override
    public final Object call() throws Exception
		{
			
			// Kinds 0-3 talk to the billing service, 4-5 append ad signals, 6 and up serve measurement calls
			switch (kind)
			{
				// Synchronous SKU query: writes API version 3, the package name, SKU, type and a
				// null string, sends transaction code 3 and returns the unparcelled response
				// Bundle. Nothing is caught here, so any exception from the transaction leaves
				// call().
				case 0:
				{
		
					BillingServiceClient billingClient = (BillingServiceClient) arg1;
					String sku = (String) arg2;
					String skuType = (String) arg3;
					
					String packageName;
					s2_2 service;
					Bundle bundle;
					
					packageName = billingClient.context.getPackageName();

					service = billingClient.service;
					q2_2 proxy = (q2_2) service;
					
					// The remote side reads fields by position, so the order of the writes below
					// must match what it expects.
					Parcel parcel = proxy.r0();
					
					parcel.writeInt(3);
					
					parcel.writeString(packageName);
					parcel.writeString(sku);
					parcel.writeString(skuType);
					parcel.writeString(null);
					
					Parcel methodReturnValue = proxy.t0(parcel, 3);
					
					bundle = (android.os.Bundle) t2_2.a(methodReturnValue, Bundle.CREATOR);

					// The reply parcel is recycled only after the Bundle has been read out of it;
					// recycling it earlier would lose the data.
					methodReturnValue.recycle();
					
					return bundle;
				}

				// Acknowledges a purchase by sending its token and a Bundle with the library
				// version, using API version 9 and transaction code 902. The outcome goes to the
				// AcknowledgeListener rather than being returned, so call() returns null.
				case 1:
				{
		
					Bundle bundle;

					String packageName;
					String purchaseToken;
					BillingOutcome billingResult;
					
					final BillingServiceClient billingClient = (BillingServiceClient) arg1;
					final AcknowledgeListener listener = (AcknowledgeListener) arg3;
					
					AcknowledgeParams params = (AcknowledgeParams) arg2;

					try
					{

						packageName = billingClient.context.getPackageName();
						purchaseToken = (String) params.purchaseToken;
						String libraryVersion = billingClient.libraryVersion;

						bundle = new Bundle();
						bundle.putString("playBillingLibraryVersion", libraryVersion);
						
						q2_2 proxy = (q2_2) billingClient.service;
						
						final Parcel parcel = proxy.r0();
						
						parcel.writeInt(9);
						
						parcel.writeString(packageName);
						parcel.writeString(purchaseToken);
						
						int parcelableFlag = t2_2.a;
						// A 1 marks a non-null parcelable ahead of the Bundle body; the remote
						// side reads this marker before it unparcels the Bundle.
						parcel.writeInt(1);
						bundle.writeToParcel(parcel, 0);
						
						Parcel methodReturnValue = proxy.t0(parcel, 902);
						
						bundle = (android.os.Bundle) t2_2.a(methodReturnValue, Bundle.CREATOR);
						
						methodReturnValue.recycle();

					}
					catch (Exception e)
					{
					
						// Any failure while building or sending the request is reported as
						// SERVICE_DISCONNECTED to both the logger and the listener, so the
						// listener gets one callback on either path.
						com.google.android.gms.internal.play_billing.p_2.f("BillingClient",
										"Error acknowledge purchase!", e);
						
						billingClient.logger.C(Util.newFailureEntry(28, 3, BillingResponseCodes.SERVICE_DISCONNECTED));
						
						billingResult = BillingResponseCodes.SERVICE_DISCONNECTED;
						
						listener.getClass();
						AcknowledgeListener.onAcknowledgePurchaseResponse(billingResult);
									
						return null;
					
					}
					
					// The response code and debug message are read from the returned Bundle and
					// combined into the result passed to the listener.
					int responseCode = com.google.android.gms.internal.play_billing.p_2.a(bundle, "BillingClient");
					String debugMessage = com.google.android.gms.internal.play_billing.p_2.c(bundle, "BillingClient");
					
					billingResult = BillingResponseCodes.newBillingResult(debugMessage, responseCode);
					listener.getClass();
					AcknowledgeListener.onAcknowledgePurchaseResponse(billingResult);
					
					return null;
				}

				// Queries owned purchases of one type, paging by continuation token until the
				// service returns none, then delivers the collected list to the PurchasesCallback
				// in arg3; call() returns null.
				case 2:
				{
	
					final BillingServiceClient billingClient = (BillingServiceClient) arg1;

					String skuType = (String) arg2;
					
					OwnedPurchasesResult purchasesResult;
					
					com.google.android.gms.internal.play_billing.p_2.d("BillingClient",
							"Querying owned items, item type: ".concat(String.valueOf(skuType)));

					ArrayList purchases = new ArrayList();
					
					boolean pendingPurchasesEnabled = billingClient.pendingPurchasesEnabled;

					String libraryVersion = billingClient.libraryVersion;

					// Null on the first request; each later request sends the token from the
					// previous page.
					String continuationToken = null;
					
					// Built once and reused for every page; the pending-purchases flag is added
					// only when the client has it enabled.
					Bundle bundle = new Bundle();
					bundle.putString("playBillingLibraryVersion", libraryVersion);
					
					if (pendingPurchasesEnabled)
					{
						bundle.putBoolean("enablePendingPurchases", true);
					}
					
					queryLoop:
					while (true)
					{
						
						Bundle response;
						
						try
						{
							// With pending purchases enabled, the request uses transaction 11 plus
							// the extras Bundle, and API version 19 if the client supports it,
							// else 9; otherwise it uses API version 3, transaction 4 and no
							// Bundle. Example: supportsApiVersion19 false makes legacyApi true, so
							// apiVersion is 9.
							boolean usePendingApi = billingClient.pendingPurchasesEnabled;
							String packageName;
							
							if (usePendingApi)
							{
								s2_2 service = billingClient.service;
								boolean legacyApi = true != billingClient.supportsApiVersion19;
								
								int apiVersion = legacyApi ? 9 : 19;
								
								packageName = billingClient.context.getPackageName();
								
								q2_2 proxy = (q2_2) service;
								
								Parcel parcel = proxy.r0();
								
								parcel.writeInt(apiVersion);
								parcel.writeString(packageName);
								parcel.writeString(skuType);
								parcel.writeString(continuationToken);
								
								int parcelableFlag = t2_2.a;
								parcel.writeInt(1);
								
								bundle.writeToParcel(parcel, 0);
								
								Parcel methodReturnValue = proxy.t0(parcel, 11);
								
								response = (android.os.Bundle) t2_2.a(methodReturnValue, Bundle.CREATOR);
								
								methodReturnValue.recycle();
								
							}
							else
							{
							
								s2_2 service = billingClient.service;

								int apiVersion = 3;
								packageName = billingClient.context.getPackageName();
								
								q2_2 proxy = (q2_2) service;
							
								Parcel parcel = proxy.r0();
								
								parcel.writeInt(apiVersion);
								parcel.writeString(packageName);
								parcel.writeString(skuType);
								parcel.writeString(continuationToken);
								
								Parcel methodReturnValue = proxy.t0(parcel, 4);
								
								response = (android.os.Bundle) t2_2.a(methodReturnValue, Bundle.CREATOR);
									
								methodReturnValue.recycle();
									
							}
								
						}
						catch (Exception exception)
						{
									
							// Any exception while talking to the service ends paging with
							// SERVICE_DISCONNECTED and no list, dropping purchases gathered from
							// earlier pages.
							billingClient.logger.C(Util.newFailureEntry(52, 9, BillingResponseCodes.SERVICE_DISCONNECTED));
									
							com.google.android.gms.internal.play_billing.p_2.f("BillingClient",
									"Got exception trying to get purchasesm try to reconnect", exception);
								
							purchasesResult = new OwnedPurchasesResult(BillingResponseCodes.SERVICE_DISCONNECTED, null, 1);
								
							break;
								
						}
						
						// The parsed outcome is in r and the code logged with a failure in q; any
						// non-OK outcome ends the loop with no purchase list.
						wn0 parsed = ResponseParser.parseResponse("getPurchase()", response);
						BillingOutcome billingResult = (BillingOutcome) parsed.r;
						
						if (billingResult != BillingResponseCodes.OK)
						{
								
							billingClient.logger.C(Util.newFailureEntry(parsed.q, 9, billingResult));
							purchasesResult = new OwnedPurchasesResult(billingResult, null, 1);
								
							break;
							
						}
						
						ArrayList skuList = response.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
						
						ArrayList purchaseDataList = response.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
						
						ArrayList signatureList = response.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
						
						boolean hasEmptyToken = false;

						// The three lists are read at the same index, so the signature and SKU
						// lists must be at least as long as the data list; a shorter one throws
						// IndexOutOfBoundsException out of call().
						for (int i = 0; i < purchaseDataList.size(); i = i + 1)
						{
						
							String purchaseData = (String) purchaseDataList.get(i);
							
							String signature = (String) signatureList.get(i);
							
							com.google.android.gms.internal.play_billing.p_2.d("BillingClient",
									"Sku is owned: ".concat(String.valueOf((String) skuList.get(i))));
							
							try
							{
								Purchase purchase = new Purchase(purchaseData, signature);
								
								JSONObject json = purchase.c;
								
								String token = json.optString("token", json.optString("purchaseToken"));
								
								// A purchase with an empty token is still kept; the flag only
								// leads to one INTERNAL_ERROR entry being logged after the page.
								if (TextUtils.isEmpty(token))
								{
								
									com.google.android.gms.internal.play_billing.p_2.e("BillingClient",
											"BUG: empty/null token!");
									
									hasEmptyToken = true;
									
								} 
								purchases.add(purchase);
								
							} 
							catch (JSONException exception)
							{
							
								com.google.android.gms.internal.play_billing.p_2.f("BillingClient",
								"Got an exception trying to decode the purchase!", exception);
								
								billingClient.logger.C(Util.newFailureEntry(51, 9, BillingResponseCodes.INTERNAL_ERROR));
								
								purchasesResult = new OwnedPurchasesResult(BillingResponseCodes.INTERNAL_ERROR, null, 1);
								
								// A JSON error in any purchase stops all paging, not just this
								// page, with INTERNAL_ERROR and no list.
								break queryLoop;

							}
						
						}
						
						if (hasEmptyToken)
						{
											
							billingClient.logger.C(Util.newFailureEntry(26, 9, BillingResponseCodes.INTERNAL_ERROR));
							
						}
						
						String nextToken = response.getString("INAPP_CONTINUATION_TOKEN");
						
						com.google.android.gms.internal.play_billing.p_2.d("BillingClient",
								"Continuation token: ".concat(String.valueOf(nextToken)));
					
						// A missing or empty token ends paging with OK and everything gathered
						// across pages; e.g. pages of 3 and 2 purchases deliver 5.
						if (TextUtils.isEmpty(nextToken))
						{
						
							purchasesResult = new OwnedPurchasesResult(BillingResponseCodes.OK, purchases, 1);
							
							break;
							
						}
						
						continuationToken = nextToken;
						
					}
					
					// Only the OK path sets a list and every failure path leaves it null, so on
					// failure the callback gets the failure result together with the library's
					// empty list instead of null.
					if (purchasesResult.purchases != null)
					{
					
						PurchasesCallback callback = (PurchasesCallback) arg3;
						
						List purchaseList = purchasesResult.purchases;
						BillingOutcome billingResult = purchasesResult.billingResult;
					
						callback.getClass();
						PurchasesCallback.onQueryPurchasesResponse(billingResult, purchaseList);
						
					}
					else
					{
					
						PurchasesCallback callback = (PurchasesCallback) arg3;
						
						BillingOutcome billingResult = purchasesResult.billingResult;
							
						com.google.android.gms.internal.play_billing.c_2 instance = com.google.android.gms.internal.play_billing.e_2.q;
						com.google.android.gms.internal.play_billing.i_2 emptyList = com.google.android.gms.internal.play_billing.i_2.t;
									
						callback.getClass();
						PurchasesCallback.onQueryPurchasesResponse(billingResult, emptyList);
						
					}
					
					return null;
				}

				// Pages through purchase history using API version 6 and transaction 9, parsing
				// records and logging empty tokens and errors the same way as the owned-purchases
				// query; call() returns null.
				case 3:
				{
					
					BillingServiceClient billingClient = (BillingServiceClient) arg1;
				
					String skuType = (String) arg2;
					
					com.google.android.gms.internal.play_billing.p_2.d("BillingClient",
							"Querying purchase history, item type: ".concat(String.valueOf(skuType)));
						
					ArrayList records = new ArrayList();
					String continuationToken = null;
		
					boolean pendingPurchasesEnabled = billingClient.pendingPurchasesEnabled;
	
					String libraryVersion = billingClient.libraryVersion;
					String packageName;
		
					Bundle bundle = new Bundle();
					bundle.putString("playBillingLibraryVersion", libraryVersion);
					
					if (pendingPurchasesEnabled)
					{
					
						bundle.putBoolean("enablePendingPurchases", true);
						
					}
					
					historyLoop:
					while (true)
					{
						
						// When the client reports history as unsupported, the loop stops before
						// any request is sent.
						if (!billingClient.purchaseHistorySupported)
						{
							
							com.google.android.gms.internal.play_billing.p_2.e("BillingClient",
									"getPurchaseHistory is not supported on current device");
									
							BillingOutcome defaultResult = BillingResponseCodes.DEFAULT_RESULT;
							
							break;
							
						}
						
						Bundle response;
						
						try
						{
							s2_2 service = billingClient.service;
							packageName = billingClient.context.getPackageName();
							
							q2_2 proxy = (q2_2) service;
							
							Parcel parcel = proxy.r0();
							
							parcel.writeInt(6);
							parcel.writeString(packageName);
							parcel.writeString(skuType);
							parcel.writeString(continuationToken);
							
							int parcelableFlag = t2_2.a;
							parcel.writeInt(1);
							bundle.writeToParcel(parcel, 0);
							
							Parcel methodReturnValue = proxy.t0(parcel, 9);
							
							response = (android.os.Bundle) t2_2.a(methodReturnValue, Bundle.CREATOR);
							
							methodReturnValue.recycle();
							
						}
						catch (RemoteException exception)
						{
										
							// Only RemoteException is caught here, unlike the owned-purchases
							// query; other exceptions from the transaction propagate out of
							// call().
							com.google.android.gms.internal.play_billing.p_2.f("BillingClient", 
							"Got exception trying to get purchase history, try to reconnect", exception);
										
							billingClient.logger.C(Util.newFailureEntry(59, 11, BillingResponseCodes.SERVICE_DISCONNECTED));
									
							break;
							
						}
	
						wn0 parsed = ResponseParser.parseResponse("getPurchaseHistory()", response);
						BillingOutcome billingResult = (BillingOutcome) parsed.r;
		
						if (billingResult != BillingResponseCodes.OK)
						{
		
							billingClient.logger.C(Util.newFailureEntry(parsed.q, 11, billingResult));
		
							break;
							
						}
		
						ArrayList skuList = response.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
						
						ArrayList purchaseDataList = response.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
						
						ArrayList signatureList = response.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
						
						boolean hasEmptyToken = false;
		
						int i = 0;
						// Same index-aligned reading of the three lists as in the owned-purchases
						// query; i advances only after a record is handled, and a JSON error
						// leaves the whole history loop.
						while (i < purchaseDataList.size())
						{
						
							String purchaseData = (String) purchaseDataList.get(i);
		
							String signature = (String) signatureList.get(i);
							
							com.google.android.gms.internal.play_billing.p_2.d("BillingClient",
							"Purchase record found for sku : ".concat(String.valueOf((String) skuList.get(i))));
										
							try
							{
								PurchaseHistoryRecord record = new PurchaseHistoryRecord(purchaseData, signature);
								String token = record.c.optString("token", record.c.optString("purchaseToken"));
								
								if (TextUtils.isEmpty(token))
								{
								
									com.google.android.gms.internal.play_billing.p_2.e("BillingClient",
									"BUG: empty/null token!");
									hasEmptyToken = true;
									
								}
							
								records.add(record);
								
							}
							catch (JSONException exception)
							{
							
								com.google.android.gms.internal.play_billing.p_2.f("BillingClient",
								"Got an exception trying to decode the purchase!", exception);
								
								billingClient.logger.C(Util.newFailureEntry(51, 11, BillingResponseCodes.INTERNAL_ERROR));
							
								break historyLoop;
								
							}
		
							i++;
							
						}
						
						if (hasEmptyToken)
						{
											
							billingClient.logger.C(Util.newFailureEntry(26, 11, BillingResponseCodes.INTERNAL_ERROR));
							
						}
		
						String nextToken = response.getString("INAPP_CONTINUATION_TOKEN");
						
						com.google.android.gms.internal.play_billing.p_2.d("BillingClient",
						"Continuation token: ".concat(String.valueOf(nextToken)));
		
						if (TextUtils.isEmpty(nextToken))
						{
						
							BillingOutcome defaultResult = BillingResponseCodes.DEFAULT_RESULT;
							
							break;
							
						}
						
						continuationToken = nextToken;
						
					}
					
					PurchaseHistoryListener listener = (PurchaseHistoryListener) arg3;
					
					listener.getClass();
					
					return null;
				}
				
				// Adds ad signals for the unwrapped view to a click URI and returns the new URI.
				// If adding them throws f9, the error is logged and the original URI is kept,
				// leaving the check below to decide the outcome.
				case 4:
				{
				
					SignalAppender appender = (SignalAppender) arg1;
					Uri uri = (Uri) arg2;
					ObjectHandle viewHandle = (ObjectHandle) arg3;
					
					try
					{
	
						uri = appender.signals.a(uri, appender.context, (View) HandleUnwrapper.unwrap(viewHandle), null);
						
					}
					catch (f9 exception)
					{
						rs.h("", exception);
					}
					
					// Success is judged only by the ms query parameter being present; a URI
					// without it, including the unchanged original after a failure, makes call()
					// throw.
					if (uri.getQueryParameter("ms") == null)
					{
						throw new Exception("Failed to append spam signals to click url.");
					}
					else
					{
						return uri;
					}
				}
					
				// Computes one view-signal string and sets it as the ms parameter on each URL that
				// passes isGoogleUrl; other URLs are logged and kept unchanged, so the result has
				// the size and order of the input.
				case 5:
				{
	
					SignalAppender appender = (SignalAppender) arg1;
					List urls = (List) arg2;
					ObjectHandle viewHandle = (ObjectHandle) arg3;
					e9 signals = appender.signals;
					Context context = appender.context;
					String viewSignals = signals.b.g(context, (View) HandleUnwrapper.unwrap(viewHandle), null);
					// Null or empty signals fail the whole batch before any URL is touched.
					if (TextUtils.isEmpty(viewSignals))
					{
						throw new Exception("Failed to get view signals.");
					}
					else
					{
						ArrayList result = new ArrayList();
						
						Iterator iterator = urls.iterator();
						while (iterator.hasNext())
						{

							Uri uri = (Uri) iterator.next();
							if (!SignalAppender.isGoogleUrl(uri, appender.googleDomains, appender.googlePaths))
							{
								String prefix = "Not a Google URL: ";
								String uriText = String.valueOf(uri);
								rs.g(prefix.concat(uriText));
							}
							else
							{
								uri = SignalAppender.withQueryParameter(uri, "ms", viewSignals);
							}
							result.add(uri);
						}
						// Since every input URL is added, the result is empty only when the input
						// list is empty.
						if (result.isEmpty())
						{
							throw new Exception("Empty impression URLs result.");
						}
						else
						{
							return result;
						}
					}
				}
					
				// Runs the service's registration and worker-thread checks, then throws
				// IllegalStateException; this kind never returns a value.
				case 6:
				{
	
					MeasurementServiceBinder binder = (MeasurementServiceBinder) arg3;
					MeasurementService service = binder.service;
	
					service.ensureInitialized();
	
					ClientComponent component = service.clientComponent;
					MeasurementService.checkRegistered(component);
	
					component.checkOnWorkerThread();
	
					MeasurementRuntime runtime = (MeasurementRuntime) component.runtime;
					runtime.getClass();
	
					throw new IllegalStateException("Unexpected call on client side");
				}

				// Returns the trigger URIs stored for the app in arg1, after optionally deleting
				// older ones named by the extras Bundle in arg2; the results come from the local
				// database.
				default:
				{
	
					MeasurementServiceBinder binder = (MeasurementServiceBinder) arg3;
					MeasurementService service = binder.service;
					service.ensureInitialized();
	
					AppInfo appInfo = (AppInfo) arg1;
					Bundle extras = (Bundle) arg2;
					service.getWorker().checkOnWorkerThread();
					ea.a();
					// When the trigger-URI flag is off for this app, or the app id is null, a new
					// empty list is returned and nothing is pruned or read.
					if (!service.getConfig().isFlagEnabled(appInfo.appId, MeasurementFlags.TRIGGER_URIS))
					{
						return new ArrayList();
					}
					else
					{
						String appId = appInfo.appId;
	
						if (appId == null)
						{
							return new ArrayList();
						}
						else
						{
	
							// Pruning needs both uriSources and uriTimestamps present and of equal
							// length, with pairs matched by index. Example: sources [1, 2] and
							// timestamps [1000, 2000] delete rows of source 1 up to 1000 ms and
							// rows of source 2 up to 2000 ms.
							if (extras != null)
							{
	
								int[] intArray = extras.getIntArray("uriSources");
								long[] longArray = extras.getLongArray("uriTimestamps");
	
								if (intArray != null)
								{
	
									if (longArray != null && longArray.length == intArray.length)
									{
	
										for (int i = 0; i < intArray.length; i++)
										{
	
											int source = intArray[i];
											long timestamp = longArray[i];
											MeasurementStore store = service.store;
											MeasurementService.checkRegistered(store);
											Util.checkNotEmpty(appId);
											store.checkOnWorkerThread();
											store.checkInitialized();
	
											try
											{
												// Each pair deletes this app's rows for that source
												// whose timestamp is at or before the given one; the
												// bound is inclusive.
												int delete = store.getDatabase()
														.delete("trigger_uris", "app_id=? and source=? and timestamp_millis<=?", new String[] {
																appId, String.valueOf(source),
																String.valueOf(timestamp) });
												store.getLogger().verbose.logFormatted("Pruned " + delete + " trigger URIs. appId, source, timestamp", appId, source, timestamp);
											}
											catch (SQLiteException e)
											{
	
												// A database error on one pair is logged and the
												// loop goes on with the next pair.
												MeasurementLogger logger = store.getLogger();
												AppIdValue appIdValue = MeasurementLogger.formatAppId(appId);
												logger.error.logWithArgs(appIdValue, e, "Error pruning trigger URIs. appId");
											}
	
										}
										
									}
									else
									{
										// Mismatched arrays skip all pruning but still fall
										// through to the read below; a null uriSources array skips
										// pruning without any log.
										service.getLogger().error.log("Uri sources and timestamps do not match");
									}
								}
							}
	
							MeasurementStore store = service.store;
							MeasurementService.checkRegistered(store);
							Util.checkNotEmpty(appId);
							store.checkOnWorkerThread();
							store.checkInitialized();
							List triggerUris = new ArrayList();
							Cursor query = null;
	
							try
							{
	
								// Rows are ordered by rowid, so URIs come back in insertion order,
								// and columns are read by positions 0 to 2 matching the projection
								// array.
								query = store.getDatabase()
										.query("trigger_uris", new String[] { "trigger_uri", "timestamp_millis", "source" }, "app_id=?",
												new String[] { appId }, null, null, "rowid", null);
	
								if (query.moveToFirst())
								{
	
									do
									{
	
										String uriText = query.getString(0);
										// A null stored URI becomes an empty string, so a
										// TriggerUri is never built with null text.
										if (uriText == null)
										{
											uriText = "";
										}
										long timestamp = query.getLong(1);
										int source = query.getInt(2);
										TriggerUri triggerUri = new TriggerUri(source, timestamp, uriText);
										triggerUris.add(triggerUri);
	
									}
									while (query.moveToNext());
	
								}
	
								return triggerUris;
						
							}
							catch (SQLiteException e)
							{
	
								store.getLogger().error.logWithArgs(MeasurementLogger.formatAppId(appId), e, "Error querying trigger uris. appId");
	
								// A query error yields an immutable empty list, unlike the mutable
								// empty lists of the early returns, so callers must not add to it.
								return Collections.emptyList();
									
							}
							finally
							{
	
								// The cursor is closed on every path, including after the
								// successful return; query stays null if the query call itself
								// threw.
								if (query != null)
								{
									query.close();
								}
								
							}
							
						}
							
					}
				}
					
			}
			
		}
	
}
