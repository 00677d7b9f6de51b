/*
 * Callback that receives the AppUpdateInfo when an update check ends.
 */
package abc.abc.abc.update;

public interface CheckAppUpdateCallBack {
    /**
     * 检查app更新结束
     */
    public void onCheckAppUpdateFinish(AppUpdateInfo appUpdateInfo);
}
