/*
 * Root activity that takes all of its startup behaviour unchanged from Titanium's TiRootActivity.
 */
package ie.prinetix.mobile;

import org.appcelerator.titanium.TiRootActivity;

public final class PrinetixActivity extends TiRootActivity
{
}
