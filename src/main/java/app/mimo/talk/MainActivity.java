package app.mimo.talk;

import com.getcapacitor.BridgeActivity;

// Main Android activity; BridgeActivity hosts the bundled web app, no custom logic here.
public class MainActivity extends BridgeActivity {
}
