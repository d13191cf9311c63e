/*
 * Setup state of a target: absent, current, or older than the bundled version.
 */
package kr.co.quaderen.installer.data;

public enum SetupState {
	NOT_INSTALL,
	INSTALL,
	NEED_UPDATE;
}
