/*
 * Supplies fixed application metadata to the Titanium runtime through ITiAppInfo, and each getter
 * here returns a constant. PrinetixApplication builds one instance during onCreate. Building it
 * also writes a production deploy type into the application's system properties.
 */
package ie.prinetix.mobile;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class PrinetixAppInfo implements ITiAppInfo
{
	
	private static final String LCAT = "AppInfo";

	public PrinetixAppInfo(TiApplication app)
	{
		// This runs as a side effect of construction, so the property is set as soon as onCreate
		// creates this object.
		app.getSystemProperties().setString("ti.deploytype", "production");
	}

	public String getId() 
	{ 
		return "ie.prinetix.mobile";
	}

	public String getName() 
	{ 
		return "PrineTix";
	}

	public String getVersion() 
	{ 
		return "1.1";
	}

	public String getPublisher() 
	{ 
		return "examplepublisher";
	}

	public String getUrl() 
	{ 
		return "www.publisher.example";
	}

	public String getCopyright() 
	{ 
		return "2010 by examplepublisher";
	}

	public String getDescription() 
	{ 
		return "No description provided";
	}

	public String getIcon() 
	{ 
		return "default_app_logo.png";
	}

	public boolean isAnalyticsEnabled() 
	{ 
		return true;
	}
	
	public String getGUID() 
	{
		return "";
	}
	public boolean isFullscreen() 
	{
		return false;
	}
	public boolean isNavBarHidden() 
	{
		return false;
	}

}
