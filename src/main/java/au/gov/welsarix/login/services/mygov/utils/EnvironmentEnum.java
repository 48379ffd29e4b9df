/*
 * Gives each environment an integer code; LCL, DEV and PIT share code 1.
 */
package au.gov.welsarix.login.services.mygov.utils;

public enum EnvironmentEnum
{
	LCL(1),
	DEV(1),
	PIT(1),
	SIT(2),
	SAF(3),
	PROD(4);
	
	
	private int env;
	private EnvironmentEnum(int env)
	{
		this.env = env;
	}
	
	public final int getEnviromentCode()
	{
		return this.env;
	}
}
