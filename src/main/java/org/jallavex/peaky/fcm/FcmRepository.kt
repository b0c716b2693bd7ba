/*
 * Keeps an FCM registration token and a set of key/value topic subscriptions in step with Firebase
 * Messaging. The token comes from prefs or, if none is stored, from Firebase; the topic list is
 * loaded through GoogleApiDispatcher with the server key and token, turned into key/value pairs
 * and kept in a shared in-memory cache. The subscribe and unsubscribe methods each start their own
 * IO coroutine, read the cache (loading it first if it is unset), make Firebase calls one after
 * another, and update the cache on each success. Final results reach the callback on the main
 * thread, and unsubscribeFromAllTopics unsets the cache so the next call reloads it.
 */
package org.jallavex.peaky.fcm

import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jallavex.peaky.PeakyPrefs
import org.jallavex.peaky.fcm.topic.TopicTranslator
import org.jallavex.peaky.helper.PeakyCallback
import org.jallavex.peaky.network.GoogleApiDispatcher
import org.jallavex.peaky.network.PeakyResource

internal class FcmRepository(private val prefs: PeakyPrefs, private val serverKey: String) {

  /**
   * Null means not loaded. Once it is set, the subscribe methods use it in place of a server
   * fetch, and it is written from coroutines on Dispatchers.IO.
   */
  private var topicsCache: ConcurrentHashMap<String, String>? = null

  private fun isTopicsCacheValid() = topicsCache != null

  private val topicTranslator: TopicTranslator = TopicTranslator()

  fun setToken(token: String) {
    prefs.fcmToken = token
  }

  /**
   * A stored token is returned first. Otherwise the calling thread blocks on Firebase's token
   * task, and the fetched token is returned without being written to prefs.
   */
  suspend fun getToken(): PeakyResource<String> {
    if (prefs.fcmToken != null) {
      return PeakyResource.Success(prefs.fcmToken!!)
    }

    return try {
      val fcmToken = Tasks.await(FirebaseMessaging.getInstance().token)
      PeakyResource.Success(fcmToken)
    } catch (e: Exception) {
      PeakyResource.Failure(e)
    }
  }

  suspend fun getTopics(): PeakyResource<Map<String, String>> {
    val tokenRes = getToken()
    if (tokenRes is PeakyResource.Failure) {
      return PeakyResource.Failure(tokenRes.exception)
    }
    val token = (tokenRes as? PeakyResource.Success)?.data ?: ""
    return GoogleApiDispatcher.dispatch {
      val fcmTopics = it.getTopics("key=$serverKey",token).getTopics() ?: emptyList()
      val topics = topicTranslator.fromFcmTopics(fcmTopics)
      // The first successful load creates the map. Later loads clear and refill it, so pairs no
      // longer on the server also leave the cache.
      if (!isTopicsCacheValid()) topicsCache = ConcurrentHashMap()
      topicsCache?.clear()
      topicsCache?.putAll(topics)
      topics
    }
  }

  private suspend fun subscribeToTopicInternal(key: String, value: String) {
    Tasks.await(FirebaseMessaging.getInstance().subscribeToTopic(topicTranslator.toFcmTopic(Pair(key, value))))
    // The cache changes only after the await returns without throwing, and not at all while the
    // cache is unset.
    topicsCache?.put(key, value)
  }

  private suspend fun unsubscribeFromTopicInternal(key: String, value: String) {
    Tasks.await(FirebaseMessaging.getInstance().unsubscribeFromTopic(topicTranslator.toFcmTopic(Pair(key, value))))
    topicsCache?.remove(key)
  }

  /** Runs [call] and tells whether it ended without an exception. */
  private inline fun succeeds(call: () -> Unit): Boolean = try {
    call()
    true
  } catch (e: Exception) {
    false
  }

  fun subscribeToTopics(topics: Map<String, String>, callback: PeakyCallback<Map<String, String>>?) {
    CoroutineScope(Dispatchers.IO).launch {
      // Uses the cache when it is set, otherwise loads the topics. A load failure is reported from
      // this IO coroutine, not the main thread, and the job ends.
      val allTopics = (topicsCache ?: getTopics().let {
        when (it) {
          is PeakyResource.Success -> it.data
          is PeakyResource.Failure -> {
            callback?.onFailure(it.exception)
            null
          }
        }
      }) ?: return@launch

      // Calculate new keys or values
      val topicsToRemove = allTopics.filter { topics.containsKey(it.key) && topics[it.key] != it.value }

      // Example: cache {a=1, b=2} and request {a=3, c=4} give removals {a=1} and additions {a=3,
      // c=4}, while b stays subscribed.
      val topicsToAdd = topics.filter { !allTopics.containsKey(it.key) || allTopics[it.key] != it.value }

      // Old values are dropped before new ones are added, so a key never holds two values. Each
      // async is awaited at once, so calls run one by one. A call that fails, or a key or value
      // that breaks the topic pattern, is skipped instead of ending the job, and a skipped
      // subscribe is left out of the result.
      topicsToRemove.forEach {
        async { succeeds { unsubscribeFromTopicInternal(it.key, it.value) } }.await()
      }

      val successSubscribes = mutableMapOf<String, String>()
      topicsToAdd.forEach {
        val wasSuccess = async { succeeds { subscribeToTopicInternal(it.key, it.value) } }.await()
        if (wasSuccess) successSubscribes[it.key] = it.value
      }

      withContext(Dispatchers.Main) {
        // Failure is reported only when there was something to add and every add failed. An empty
        // or already-matching request gives onSuccess with an empty map, and a partial success
        // reports only the pairs that succeeded.
        if (topicsToAdd.isNotEmpty() && successSubscribes.isEmpty()) {
          callback?.onFailure(IllegalStateException("No topic was subscribed!"))
        } else {
          callback?.onSuccess(successSubscribes)
        }
      }
    }
  }

  fun unsubscribeFromTopics(keys: List<String>, callback: PeakyCallback<Map<String, String>>?) {
    CoroutineScope(Dispatchers.IO).launch {
      val map = (topicsCache ?: getTopics().let {
        when (it) {
          is PeakyResource.Success -> it.data
          is PeakyResource.Failure -> {
            callback?.onFailure(it.exception)
            null
          }
        }
      }) ?: return@launch

      // Keys that are not in the cache are ignored and never appear in the result.
      val topicsToRemove = map.filter { keys.contains(it.key) }

      val successUnsubscribes = mutableMapOf<String, String>()
      topicsToRemove.forEach {
        // A failed call is left out of the result instead of ending the job.
        val wasSuccess = async { succeeds { unsubscribeFromTopicInternal(it.key, it.value) } }.await()
        if (wasSuccess) successUnsubscribes[it.key] = it.value
      }

      withContext(Dispatchers.Main) {
        if (topicsToRemove.isNotEmpty() && successUnsubscribes.isEmpty()) {
          callback?.onFailure(IllegalStateException("No topic was unsubscribed!"))
        } else {
          callback?.onSuccess(successUnsubscribes)
        }
      }
    }
  }

  fun unsubscribeFromAllTopics(callback: PeakyCallback<Int>?) {
    CoroutineScope(Dispatchers.IO).launch {
      val tokenRes = getToken()
      if (tokenRes is PeakyResource.Failure) {
        callback?.onFailure(IllegalStateException("Failed to get token"))
        return@launch
      }
      val token = (tokenRes as? PeakyResource.Success)?.data ?: ""

      // The raw FCM topic names are kept without translation, so each one is unsubscribed by its
      // exact name.
      val topicsRes = GoogleApiDispatcher.dispatch {
        it.getTopics("key=$serverKey", token).getTopics() ?: emptyList()
      }
      if (topicsRes is PeakyResource.Failure) {
        callback?.onFailure(topicsRes.exception)
        return@launch
      }

      // After the failure check this lets topicsRes be smart-cast to Success below.
      if (topicsRes !is PeakyResource.Success) return@launch

      // The cache is unset before the calls, so the next subscribe or unsubscribe reloads it from
      // the server.
      topicsCache = null
      val topics = topicsRes.data
      var successUnsubscribes = 0
      topics.forEach {
        val wasSuccess = async { succeeds { Tasks.await(FirebaseMessaging.getInstance().unsubscribeFromTopic(it)) } }.await()
        if (wasSuccess) successUnsubscribes++
      }

      withContext(Dispatchers.Main) {
        // No topics counts as success with 0. Example: if 2 of 3 calls succeed, onFailure gets
        // "Only 2 of 3 topics was unsubscribed."
        if (successUnsubscribes == topics.size) {
          callback?.onSuccess(successUnsubscribes)
        } else {
          callback?.onFailure(IllegalStateException("Only $successUnsubscribes of ${topics.size} topics was unsubscribed."))
        }
      }
    }
  }
}
