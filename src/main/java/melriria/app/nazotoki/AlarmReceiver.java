/*
 * Handles alarm broadcasts: each intent that has an action goes to an AlarmUtility bound to
 * AppActivity and this receiver. The handler set here allows every notification, does nothing when
 * the app is started from one, and returns firstTime unchanged as the next alarm time.
 */
package melriria.app.nazotoki;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;


public class AlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
        System.out.println("みんなぞ AlarmReceiver onReceive クラス:" + AppActivity.class + "  アクション:" + intent.getAction());
        String action = intent.getAction();
		// Intents without an action are dropped before any AlarmUtility is built.
		if (action == null) return;
		jp.selvevik.globalClass.AlarmUtility alarm = new jp.selvevik.globalClass.AlarmUtility(context, AppActivity.class, AlarmReceiver.class, null);
		alarm.setHandler(alarm.new Handler() {
			@Override
			public void onStartAppWithNotification(String id) { }
			@Override
			public boolean checkAllowShowNotification(String id, jp.selvevik.globalClass.AlarmUtility.Time now) {
				return(true);
			}
            @Override
            public jp.selvevik.globalClass.AlarmUtility.Time setNextAlarm(String id, jp.selvevik.globalClass.AlarmUtility.Time firstTime) {
                    return(firstTime);
            }
		});
		alarm.autoActionAllAlarmOnReceive(AppActivity.class, intent, action);
	}
}
