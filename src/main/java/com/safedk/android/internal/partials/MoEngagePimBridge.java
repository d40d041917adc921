/*
 * Routes a push library's ContentResolver reads and writes through PimBridge. Each wrapper first
 * calls reportUserDataAccess, which maps the URI or authority to a Categroy and reports the access
 * when the category is recognised. It then passes that category to isPIMEnabled to decide whether
 * to run the real call. Because the report comes before the check, access that is then refused is
 * still reported. A null category, meaning an authority outside PimBridge's table, is always
 * allowed, and a refused call returns an empty or neutral result instead of throwing.
 */
package com.safedk.android.internal.partials;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.safedk.android.utils.Logger;

import java.util.ArrayList;

public class MoEngagePimBridge {

    
    public static Cursor contentResolverQuery(
    		ContentResolver targetInstance, 
    		Uri uri, 
    		String[] projection, 
    		String selection, 
    		String[] selectionArgs, 
    		String sortOrder) {
    		Logger.d("MoEngagePim|SafeDK: Partial-Pim> Lcom/safedk/android/internal/partials/MoEngagePimBridge;->contentResolverQuery(Landroid/content/ContentResolver;Landroid/net/Uri;[Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;)Landroid/database/Cursor;");
		Cursor res = null;
		PimBridge.Categroy category = PimBridge.reportUserDataAccess("com.moe.pushlibrary", uri, "android.content.ContentResolver.query"); 
		if(PimBridge.isPIMEnabled("com.moe.pushlibrary", category))
		{
		res = targetInstance.query(uri, projection, selection, selectionArgs, sortOrder);
		}
    return res;
    }

    
    /**
     * The category comes from the authority string rather than a URI. A refused batch returns an
     * empty array, and the declared exceptions can only come from the real applyBatch.
     */
    public static ContentProviderResult[] contentResolverApplyBatch(
    		ContentResolver targetInstance, 
    		String authority, 
    		ArrayList<ContentProviderOperation> operations)throws RemoteException, OperationApplicationException {
    		Logger.d("MoEngagePim|SafeDK: Partial-Pim> Lcom/safedk/android/internal/partials/MoEngagePimBridge;->contentResolverApplyBatch(Landroid/content/ContentResolver;Ljava/lang/String;Ljava/util/ArrayList;)[Landroid/content/ContentProviderResult;");
		ContentProviderResult[] res = {};
		PimBridge.Categroy category = PimBridge.reportUserDataAccess("com.moe.pushlibrary", authority, "android.content.ContentResolver.applyBatch"); 
		if(PimBridge.isPIMEnabled("com.moe.pushlibrary", category))
		{
		res = targetInstance.applyBatch(authority, operations);
		}
    return res;
    }

    
    /**
     * A refused delete reports zero rows affected.
     */
    public static int contentResolverDelete(
    		ContentResolver targetInstance, 
    		Uri url, 
    		String where, 
    		String[] selectionArgs) {
    		Logger.d("MoEngagePim|SafeDK: Partial-Pim> Lcom/safedk/android/internal/partials/MoEngagePimBridge;->contentResolverDelete(Landroid/content/ContentResolver;Landroid/net/Uri;Ljava/lang/String;[Ljava/lang/String;)I");
		int res = 0;
		PimBridge.Categroy category = PimBridge.reportUserDataAccess("com.moe.pushlibrary", url, "android.content.ContentResolver.delete"); 
		if(PimBridge.isPIMEnabled("com.moe.pushlibrary", category))
		{
		res = targetInstance.delete(url, where, selectionArgs);
		}
    return res;
    }

    
    /**
     * Unlike the other refusals, this one returns a non-null Uri parsed from the package key, so
     * the result is never null even when the insert did not run.
     */
    public static Uri contentResolverInsert(
    		ContentResolver targetInstance, 
    		Uri url, 
    		ContentValues values) {
    		Logger.d("MoEngagePim|SafeDK: Partial-Pim> Lcom/safedk/android/internal/partials/MoEngagePimBridge;->contentResolverInsert(Landroid/content/ContentResolver;Landroid/net/Uri;Landroid/content/ContentValues;)Landroid/net/Uri;");
		Uri res = null;
		PimBridge.Categroy category = PimBridge.reportUserDataAccess("com.moe.pushlibrary", url, "android.content.ContentResolver.insert"); 
		if(PimBridge.isPIMEnabled("com.moe.pushlibrary", category))
		{
		res = targetInstance.insert(url, values);
		} else {
			res = Uri.parse("com.moe.pushlibrary");
		}
    return res;
    }

    
    /**
     * A refused update reports zero rows changed, the same as an update whose where clause matched
     * nothing.
     */
    public static int contentResolverUpdate(
    		ContentResolver targetInstance, 
    		Uri uri, 
    		ContentValues values, 
    		String where, 
    		String[] selectionArgs) {
    		Logger.d("MoEngagePim|SafeDK: Partial-Pim> Lcom/safedk/android/internal/partials/MoEngagePimBridge;->contentResolverUpdate(Landroid/content/ContentResolver;Landroid/net/Uri;Landroid/content/ContentValues;Ljava/lang/String;[Ljava/lang/String;)I");
		int res = 0;
		PimBridge.Categroy category = PimBridge.reportUserDataAccess("com.moe.pushlibrary", uri, "android.content.ContentResolver.update"); 
		if(PimBridge.isPIMEnabled("com.moe.pushlibrary", category))
		{
		res = targetInstance.update(uri, values, where, selectionArgs);
		}
    return res;
    }

    
}
