// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging; no FCM server can
// be had here): holds the topics subscriber as a play-services Task, as the library does.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import messaging.TopicSubscriber;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    public final Task<TopicSubscriber> topicsSubscriberTask = Tasks.forResult(new TopicSubscriber());

    public static synchronized FirebaseMessaging getInstance(FirebaseApp app) {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }
}
