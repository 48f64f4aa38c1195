// Stand-in for Qiyu Unicorn's quick entry click listener.
package com.qiyukf.unicorn.api;

import android.content.Context;

public interface QuickEntryListener {
    void onClick(Context context, String groupId, QuickEntry entry);
}
