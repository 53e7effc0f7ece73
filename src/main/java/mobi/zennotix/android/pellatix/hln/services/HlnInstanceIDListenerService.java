package mobi.zennotix.android.pellatix.hln.services;

import com.google.android.gms.iid.InstanceIDListenerService;

import mobi.zennotix.android.common.rxjava.observers.RxObserver;
import mobi.zennotix.android.common.rxjava.transformer.Transformers;
import mobi.zennotix.android.pellatix.hln.models.push.PushRegistrationResponse;
import mobi.zennotix.android.pellatix.hln.utils.PreferencesHelper;
import mobi.zennotix.android.pellatix.hln.utils.PushUtils;

import rx.Observer;
import rx.subscriptions.CompositeSubscription;

/**
 * When the token is refreshed, the stored GCM token is cleared and the device is registered again.
 */
public class HlnInstanceIDListenerService extends InstanceIDListenerService
{

	private CompositeSubscription subscriptions;

	// Trivial data retriever for registering the device. We don't actually need any data from this request.
	private final Observer<PushRegistrationResponse> registerObservable = new RxObserver<PushRegistrationResponse>() {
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
	public void onTokenRefresh()
	{
		// The stored token is cleared before registering so the old one is not reused.
		// PushRegistrationObservable requests a token only when none is stored.
		PreferencesHelper.clearGcmToken(this);
		subscriptions.add(PushUtils.getRegisterObservable(this).compose(Transformers.applySchedulers()).subscribe(registerObservable));
	}

	@Override
	public void onDestroy()
	{
		subscriptions.unsubscribe();
		super.onDestroy();
	}
}
