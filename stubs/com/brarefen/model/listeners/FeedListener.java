// Stand-in for the AR platform's feed listener (com.brarefen.model.listeners), which is not served.
package com.brarefen.model.listeners;

public interface FeedListener {
}
