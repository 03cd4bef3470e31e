// Stand-in for OkGo 3.x (com.lzy.okgo): upload/download progress. The app only names the type in
// its callbacks; this stand-in does not report progress.
package com.lzy.okgo.model;

public class Progress {
}
