// Stand-in for the Branch SDK's error report; the stand-in never makes one.
package io.branch.referral;

public class BranchError {
}
