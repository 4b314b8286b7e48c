package com.aldator.oldpage.domain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ErrorInfo extends ReceiveHeader{

	public String errno;
	public String msg;
	// Empty, not null, when the body has none (a server fault sends only errno and msg).
	public Map<String,ArrayList<String>> messages = new HashMap<>();

	@Override
	public String toString() {
		// Prints only errno; msg and the key-to-list messages map are left out.
		return "{" +
				"'errno':'" + errno + '\'' +
				"},想看更多信息,自己调试,我就不打印了,这里反正有错误。";
	}
}
