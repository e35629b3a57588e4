// Stand-in for the JPush Android client's TagAliasCallback (cn.jpush.android.api), which no
// registry serves: how JPushInterface.setAlias answers.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    /**
     * responseCode 0 means the alias (and tags) were set.
     */
    void gotResult(int responseCode, String alias, Set<String> tags);
}
