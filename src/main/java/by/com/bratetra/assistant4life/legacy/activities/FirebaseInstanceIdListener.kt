/*
 * Handles completion of a Firebase instance ID lookup. A failed task is logged with its exception
 * and nothing more happens. On success with a token, it builds a SendFireTokenModel from the
 * active account name, the token and the instance ID. It sends that model through
 * createSupportRequest, with the activity's accountsCallback receiving the reply. A null result or
 * null token is only logged.
 */
package by.com.bratetra.assistant4life.legacy.activities

import by.com.bratetra.assistant4life.legacy.AppLog
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication
import by.com.bratetra.assistant4life.legacy.models.SendFireTokenModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult

internal class FirebaseInstanceIdListener(internal val activity: LifeDrawerActivity) : OnCompleteListener<InstanceIdResult> {

    override fun onComplete(task: Task<InstanceIdResult>) {
        if (!task.isSuccessful) {
            AppLog.log(activity.getLogTag(), "getInstanceId failed", task.exception)
            return
        }
        // Get new Instance ID token
        val token = task.result?.token
        // Only whether a token arrived is logged, never the token itself.
        AppLog.log(activity.getLogTag(), "!!!!!!!!!!!!!!!!!!!!!!!!!! token received: " + (token != null))
        if (token != null) {
            val deviceId = FirebaseInstanceId.getInstance().id
            val sendFireTokenModel = SendFireTokenModel(
                    Assistant4LifeApplication.getInstance().activeAccountName,
                    token, deviceId)
            activity.getLifeApi().createSupportRequest(sendFireTokenModel).enqueue(activity.accountsCallback)
        }
    }
}
