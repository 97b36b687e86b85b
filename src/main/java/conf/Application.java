/*
 * These are static, so every reader sees a change to COMPANY_ID at once.
 */
package conf;

/**
 * The company the program has open. The program sets these when it opens a company.
 */
public class Application {
    
    public static long COMPANY_ID = 1;
    public static String COMPANY_NAME = "";
}
