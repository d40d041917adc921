// Stand-in for the InMobi ad request status (an ad service): the outcome of a failed request.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
}
