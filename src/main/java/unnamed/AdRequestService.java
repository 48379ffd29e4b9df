/*
 * Client for a remote ad-request service. It gives BaseServiceClient the service descriptor and
 * the start action, converts the returned binder through AdRequestServiceStub, and asks the broker
 * for the service using the version given at construction.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

@PublicApiMarker
public final class AdRequestService extends BaseServiceClient 
{
	/**
	 * Set only in the constructor and sent to the broker on every service request.
	 */
	private int version;

	public AdRequestService(Context context, LegacyAdCallback callbacks, LegacyAdResultListener failedListener, int version) 
	{
		super(context, callbacks, failedListener);
		this.version = version;
	}

	@Override
	protected final IInterface createServiceInterface(IBinder binder) 
	{
		return AdRequestService2.AdRequestServiceStub.asInterface(binder);
	}

	@Override
	protected final String getServiceDescriptor() 
	{
		return "com.google.android.gms.ads.internal.request.IAdRequestService";
	}

	@Override
	protected final String getStartServiceAction() 
	{
		return "com.google.android.gms.ads.service.START";
	}

	public final AdRequestService2 getService() 
	{
		// Casts whatever the base class holds to the interface produced by createServiceInterface.
		return (AdRequestService2)super.getServiceInterface();
	}

	@Override
	protected final void getServiceFromBroker(ServiceBroker broker, BaseServiceClient.BrokerCallback callback) throws RemoteException 
	{
		// The extras Bundle is sent empty; only the version and this app's package name go with
		// the request.
		Bundle extras = new Bundle();
		broker.requestService(callback, this.version, this.context.getPackageName(), extras);
	}
}
