package mobi.zennotix.android.pellatix.hln.services;

import android.content.Context;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.OneoffTask;
import com.google.android.gms.gcm.Task;
import com.google.android.gms.gcm.TaskParams;

import mobi.zennotix.android.common.rxjava.transformer.Transformers;
import mobi.zennotix.android.pellatix.hln.utils.LegacyPushPreferencesHelper;
import mobi.zennotix.android.pellatix.hln.utils.PushUtils;

import rx.Completable;
import rx.Subscription;

/**
 * Asynchronous push notifications updater service used to update the push channels on the backend. The job is scheduled within a delayed window and
 * performed asynchronously in the background.
 */
public class PushNotificationsUpdaterService extends GcmTaskService
{
	/**
	 * The tag together with setUpdateCurrent(true) makes a new schedule replace a pending task
	 * with the same tag. schedule and scheduleImmediate therefore override each other instead of
	 * queueing twice.
	 */
	public static final String EXECUTE_TAG = "Update push notifications state";

	/**
	 * The immediate window runs the task between 0 and 30 seconds after scheduling.
	 */
	public static final long EXECUTION_WINDOW_IMMEDIATE_START_DELAY_SECONDS = 0;
	public static final long EXECUTION_WINDOW_IMMEDIATE_END_DELAY_SECONDS = 30;
	/**
	 * 30 * 60 = 1800 seconds.
	 */
	public static final long EXECUTION_WINDOW_START_DELAY_SECONDS = 30 * 60; // Start 30m after we get booked
	/**
	 * 24 * 60 * 60 = 86400 seconds.
	 */
	public static final long EXECUTION_WINDOW_END_DELAY_SECONDS = 24 * 60 * 60; // But don't wait any longer than 24h

	private Subscription subscription;

	/**
	 * Schedule the job of updating the push channels within a window between {@link #EXECUTION_WINDOW_START_DELAY_SECONDS} and
	 * {@link #EXECUTION_WINDOW_END_DELAY_SECONDS}.
	 *
	 * @param context Context
	 */
	public static void schedule(Context context)
	{
		scheduleWithinWindow(context, EXECUTION_WINDOW_START_DELAY_SECONDS, EXECUTION_WINDOW_END_DELAY_SECONDS);
	}

	/**
	 * Schedules the job of updating the push channels within a window between {@link #EXECUTION_WINDOW_IMMEDIATE_START_DELAY_SECONDS} and
	 * {@link #EXECUTION_WINDOW_IMMEDIATE_END_DELAY_SECONDS}.
	 *
	 * @param context Context
	 */
	public static void scheduleImmediate(Context context)
	{
		scheduleWithinWindow(context, EXECUTION_WINDOW_IMMEDIATE_START_DELAY_SECONDS, EXECUTION_WINDOW_IMMEDIATE_END_DELAY_SECONDS);
	}

	/**
	 * Schedule the job of updating the push channels within the specified window.
	 *
	 * @param context Context
	 * @param executionWindowStart Earliest seconds this job should be executed
	 * @param executionWindowEnd Latest seconds to run this job
	 */
	private static void scheduleWithinWindow(Context context, long executionWindowStart, long executionWindowEnd)
	{
		OneoffTask updatePushNotificationsTask = new OneoffTask.Builder()
				.setService(PushNotificationsUpdaterService.class)
				.setExecutionWindow(executionWindowStart, executionWindowEnd)
				.setTag(EXECUTE_TAG)
				.setPersisted(true)
				.setRequiredNetwork(Task.NETWORK_STATE_CONNECTED)
				.setUpdateCurrent(true)
				.build();
		GcmNetworkManager.getInstance(context).schedule(updatePushNotificationsTask);
	}

	@Override
	public int onRunTask(TaskParams taskParams)
	{
		final PushNotificationsUpdaterService service = this;
		subscription = migrateNotificationsCompletable()
				.andThen(PushUtils.getRegisterObservable(this))
				.compose(Transformers.applySchedulers())
				.subscribe(pushRegistrationResponse -> service.cleanupSubscription(),
						throwable -> service.cleanupSubscription());
		// Success is reported whatever the outcome of the registration, so the task manager does
		// not retry a failed update.
		return GcmNetworkManager.RESULT_SUCCESS;
	}

	private Completable migrateNotificationsCompletable()
	{
		// Migration is attempted only while the legacy preferences are not yet marked as migrated.
		if (!LegacyPushPreferencesHelper.getInstance().areLegacyPreferencesMigrated(this))
		{
			return PushUtils.migratePushNotifications(this).toCompletable();
		}
		return Completable.complete();
	}

	private void cleanupSubscription()
	{
		// This is called from both the success and the error callback, so the subscription is
		// released on either outcome.
		subscription.unsubscribe();
	}
}
