// Stand-in for Firebase Dynamic Links (not served here): short links kept in memory for the process.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.firebase.MainThreadTasks;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class FirebaseDynamicLinks {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static FirebaseDynamicLinks instance;

    private final Map<String, Uri> longLinks = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null)
            instance = new FirebaseDynamicLinks();
        return instance;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder(this);
    }

    /** The long link of the intent's short link; null when the intent carries none of ours. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        Uri link = data == null ? null : longLinks.get(data.toString());
        return MainThreadTasks.succeed(link == null ? null : new PendingDynamicLinkData(link));
    }

    /** A new short link under the domain prefix that resolves to the long link. */
    Task<ShortDynamicLink> shorten(Uri link, String domainUriPrefix) {
        if (link == null || domainUriPrefix == null)
            return MainThreadTasks.fail("A link and a domain URI prefix are needed.");
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 10; i++)
            code.append(CHARS.charAt(random.nextInt(CHARS.length())));
        Uri shortLink = Uri.parse(domainUriPrefix.replaceAll("/+$", "") + "/" + code);
        longLinks.put(shortLink.toString(), link);
        return MainThreadTasks.succeed(new ShortDynamicLink(shortLink));
    }
}
