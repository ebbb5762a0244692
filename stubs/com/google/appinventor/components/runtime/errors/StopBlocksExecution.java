// Stand-in for App Inventor's StopBlocksExecution, written for this app: the blocks asked to stop.
package com.google.appinventor.components.runtime.errors;

public class StopBlocksExecution extends RuntimeException {
}
