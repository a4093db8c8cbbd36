/*
 * Sets up NFC foreground dispatch for one activity. initNFC builds the adapter, a pending intent
 * that brings back the same activity as single-top, three intent filters and a tech list that
 * names MifareClassic. enableForeground and disableForeground hand these to the adapter. initNFC
 * must run first: until it succeeds, nfcAdapter is null and both dispatch calls do nothing.
 */
package com.rentenix.android.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.tech.MifareClassic;
import android.os.Build;

public class DionNFCSupport{
	public NfcAdapter nfcAdapter; 
	public PendingIntent pendingIntent;
	public IntentFilter filters[];
	public String techLists[][];
	
@SuppressWarnings("deprecation")
public boolean initNFC(Activity act) { 	
	// Below API 10 this returns false and leaves every field null, so the later enable and disable
	// calls are skipped.
	if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD_MR1) return false;
	//GINGERBREAD_MR1 = 10: Android 2.3.3 
	nfcAdapter = NfcAdapter.getDefaultAdapter(act);
    // Create a PendingIntent object so the Android system can
    // populate it with the details of the tag when it is scanned.
	pendingIntent = PendingIntent.getActivity(act, 0, new Intent(act,
    		act.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
    // Declare intent filters to handle the intents that the developer wants to intercept.
    IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
    IntentFilter techDetected = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
    IntentFilter tagDetected = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
    try {
        ndef.addDataType("*/*");
    } catch (IntentFilter.MalformedMimeTypeException e) {
        // A malformed type is rethrown unchecked, so initNFC throws instead of returning false.
        throw new RuntimeException("fail", e);
    }
    filters=new IntentFilter[] {ndef, techDetected, tagDetected};
    // The TECH_DISCOVERED filter fires only for tags that expose the MifareClassic tech.
    techLists = new String[][] { new String[] { MifareClassic.class.getName() } };
    return true;
}//initNFC()

public void disableForeground(Activity act) {
	// nfcAdapter is null before initNFC runs, after it returns false, or when the device has no
	// NFC hardware.
	if(nfcAdapter!=null)
		nfcAdapter.disableForegroundDispatch(act);
}//disableForeground()

public void enableForeground(Activity act){
	if(nfcAdapter!=null)
		nfcAdapter.enableForegroundDispatch(act, pendingIntent, filters, techLists);
}//enableForeground()
}//class DionNFCSupport
