package mobi.zennotix.android.pellatix.hln.services;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;

import mobi.zennotix.android.common.rxjava.observers.RxObserver;
import mobi.zennotix.android.common.rxjava.transformer.Transformers;
import mobi.zennotix.android.pellatix.hln.models.push.PushRegistrationResponse;
import mobi.zennotix.android.pellatix.hln.utils.PushUtils;

import rx.Observer;
import rx.subscriptions.CompositeSubscription;

/**
 * Service for listening to incoming GCM messages. A token refresh message triggers a new registration of the device.
 */
public class HlnGcmListenerService extends GcmListenerService
{

	/**
	 * HlnGcmReceiver compares the same "message" extra against this value, so both paths react to
	 * the same message.
	 */
	public static final String TOKEN_REFRESHED = "tokenRefreshed";

	private CompositeSubscription subscriptions;

	// Trivial data retriever for registering the device. We don't actually need any data from this request.
	private final Observer<PushRegistrationResponse> registerObservable = new RxObserver<PushRegistrationResponse>()
	{
		@Override
		public void onNext(PushRegistrationResponse data)
		{
			// do nothing
		}

		@Override
		public void onError(Throwable e)
		{
			// do nothing
		}
	};

	@Override
	public void onCreate()
	{
		super.onCreate();
		subscriptions = new CompositeSubscription();
	}

	@Override
	public void onMessageReceived(String from, Bundle data)
	{
		// Every other message is ignored by this service.
		if (!data.isEmpty() && TOKEN_REFRESHED.equals(data.getString("message")))
		{
			// token refresh, register again
			subscriptions.add(PushUtils.getRegisterObservable(this).compose(Transformers.applySchedulers()).subscribe(registerObservable));
		}
	}

	@Override
	public void onDestroy()
	{
		subscriptions.unsubscribe();
	}
}
