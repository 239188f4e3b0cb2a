// Stand-in for the web pages of the cloud-phone service (served by the loopback stand-in backend; see StandInBackend).
package standin.backend;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the web pages the app opens in its web views (help, box shop, task centre, support chat): each page
 * calls the app's JS bridge (JSInterface) the way the real pages do, on the path the app's address names.
 */
final class WebRoutes {
    private WebRoutes() {
    }

    static void register(StandInBackend s) {
        s.onPath("help", c -> page("Help", "<p id=\"user\"></p><a href=\"javascript:JSInterface.goBuyPage()\">Buy a cloud phone</a>",
                "JSInterface.setToolbar('Help center', '', '');"
                        + "document.getElementById('user').textContent = 'Signed in as ' + JSInterface.getUserId();"));
        s.onPath("shop/list", c -> page("Box shop",
                "<p>Box B1, 8 cloud phones</p><button onclick=\"JSInterface.copyText('sales@service.example')\">Copy the sales address</button>",
                "JSInterface.setToolbar('Box shop', '', '');"));
        s.onPath("task/list", c -> page("Tasks", "<ul id=\"tasks\"></ul>",
                "fetch('/vcpcloud/api/user/getUserInfo', {headers: {token: JSInterface.getAppToken(), userId: JSInterface.getUserId()}});"));
        s.onPath("chat", c -> page("Support chat", "<textarea id=\"message\"></textarea><button>Send</button>",
                "document.title = 'Support chat for ' + JSInterface.getUserId();"));
    }

    private static StandInBackend.Raw page(String title, String body, String script) {
        String html = "<!DOCTYPE html><html><head><title>" + title + "</title></head><body>" + body
                + "<script>" + script + "</script></body></html>";
        return new StandInBackend.Raw(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }
}
