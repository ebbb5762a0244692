/*
 * Runs the app's single screen, a Form that shows a web page in a WebViewer and covers it with a
 * loading box and spinner while ExtendedWebViewer1 reports loading. It sets the system bar colors
 * through TaifunTools1, and it closes the app from exit_alert's AfterChoosing event when the
 * chosen text matches a fixed value. The constructor builds one HomepageFrame and a ModuleMethod
 * per procedure. run(CallContext) then either applies each setting at once in the REPL or queues
 * globals, form properties, components and events, and $define drains those queues in a fixed
 * order. Events come back through dispatchEvent, which finds handlers by name in
 * form$Mnenvironment.
 */
package valvadex.ai_mrezam2pm.topcars_final;

import android.os.Bundle;

import com.ghostfox.moliata.ExtendedWebViewer;
import com.google.appinventor.components.runtime.AppInventorCompatActivity;
import com.google.appinventor.components.runtime.CircularProgress;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.Notifier;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.StopBlocksExecution;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;
import com.puravidaapps.TaifunTools;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.functions.IsEqual;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;
import kawa.standard.require;

/**
 * Implements Runnable so that run() can execute the form body through run(CallContext) with a
 * fresh consumer.
 */
public class homepage extends Form implements Runnable {
  /**
   * Static handle to the form: run(CallContext) clears it, and $define sets it to this once the
   * body has finished.
   */
  public static homepage homepage;

  /**
   * The static method objects below are assigned by the constructor, not when the class loads.
   * They stay null until a homepage has been constructed, and run(CallContext) reads them, so
   * construction must come first.
   */
  static ModuleMethod nullValueThunk = null;

  /**
   * Paired forms for the two setup paths. loadingHiddenStep is handed straight to the REPL as the
   * value of p$remove_loading. loadingHiddenThunk is queued instead, and when $define applies it,
   * it yields loadingHiddenProcedure as that value.
   */
  static ModuleMethod loadingHiddenStep = null;

  static ModuleMethod loadingHiddenProcedure = null;

  static ModuleMethod loadingHiddenThunk = null;

  static ModuleMethod loadingShownStep = null;

  static ModuleMethod loadingShownProcedure = null;

  static ModuleMethod loadingShownThunk = null;

  /**
   * Wrapped in a Promise queued in form$Mndo$Mnafter$Mncreation; forcing it sets the form's own
   * properties.
   */
  static ModuleMethod formSetupPromise = null;

  /**
   * Each component has two init methods with identical bodies: the plain one is passed to
   * addComponentWithinRepl, and the Else one is queued by addToComponents.
   */
  static ModuleMethod loadingBoxInit = null;

  static ModuleMethod loadingBoxInitElse = null;

  static ModuleMethod loadingGifInit = null;

  static ModuleMethod loadingGifInitElse = null;

  static ModuleMethod webviewInit = null;

  static ModuleMethod webviewInitElse = null;

  static ModuleMethod taifunInit = null;

  static ModuleMethod taifunInitElse = null;

  static ModuleMethod exitAlertInit = null;

  static ModuleMethod exitAlertInitElse = null;

  /**
   * Names used to bind and look up procedures, components and properties. The static block sets
   * them once and every call shares them.
   */
  static final SimpleSymbol anySymbol;
  static final SimpleSymbol lookupHandlerSymbol;
  static final SimpleSymbol dispatchGenericEventSymbol;
  static final SimpleSymbol dispatchEventSymbol;
  static final SimpleSymbol sendErrorSymbol;
  static final SimpleSymbol addToFormDoAfterCreationSymbol;
  static final SimpleSymbol addToGlobalVarsSymbol;
  static final SimpleSymbol addToComponentsSymbol;
  static final SimpleSymbol addToEventsSymbol;
  static final SimpleSymbol addToGlobalVarEnvironmentSymbol;
  static final SimpleSymbol isBoundInFormEnvironmentSymbol;
  static final SimpleSymbol lookupInFormEnvironmentSymbol;
  static final SimpleSymbol addToFormEnvironmentSymbol;
  static final SimpleSymbol androidLogFormSymbol;
  static final SimpleSymbol getSimpleNameSymbol;
  static final SimpleSymbol afterChoosingSymbol;
  static final SimpleSymbol exitAlertAfterChoosingSymbol;
  /**
   * Argument-type list (any any) for the two-operand equality primitive called in
   * exit_alert$AfterChoosing.
   */
  static final PairWithPosition anyChoiceList;
  static final SimpleSymbol choiceSymbol;
  /**
   * Component class names are kept as text and turned into objects in $define through Invoke.make.
   * The Alt copies go to the queued path and the others to the REPL path.
   */
  static final FString notifierClassNameAlt;
  static final IntNum exitAlertTextColor;
  static final SimpleSymbol textColorSymbol;
  static final IntNum exitAlertLength;
  static final SimpleSymbol notifierLengthSymbol;
  static final IntNum exitAlertBackground;
  static final SimpleSymbol exitAlertSymbol;
  static final FString notifierClassName;
  static final SimpleSymbol onLoadingFinishedSymbol;
  static final SimpleSymbol onLoadingFinishedHandlerSymbol;
  static final SimpleSymbol onLoadingStartedSymbol;
  static final SimpleSymbol onLoadingStartedHandlerSymbol;
  static final FString extendedWebViewerClassNameAlt;
  static final FString extendedWebViewerClassName;
  static final FString taifunToolsClassNameAlt;
  static final IntNum statusBarColor;
  static final SimpleSymbol statusBarColorSymbol;
  static final IntNum navigationBarColor;
  static final SimpleSymbol navigationBarColorSymbol;
  static final SimpleSymbol taifunTools1Symbol;
  static final FString taifunToolsClassName;
  static final FString webViewerClassName;
  static final IntNum webviewWidth;
  static final SimpleSymbol widthSymbol;
  static final SimpleSymbol promptForPermissionSymbol;
  static final SimpleSymbol ignoreSslErrorsSymbol;
  static final SimpleSymbol homeUrlSymbol;
  static final IntNum webviewHeight;
  static final SimpleSymbol followLinksSymbol;
  static final FString webViewerClassNameAlt;
  static final FString circularProgressClassNameAlt;
  static final IntNum loadingGifColor;
  static final SimpleSymbol colorSymbol;
  static final FString circularProgressClassName;
  static final FString horizontalArrangementClassNameAlt;
  static final IntNum loadingBoxHeight;
  static final SimpleSymbol heightSymbol;
  static final IntNum loadingBoxBackground;
  static final SimpleSymbol backgroundColorSymbol;
  static final FString horizontalArrangementClassName;
  static final SimpleSymbol backPressedSymbol;
  static final SimpleSymbol homepageBackPressedSymbol;
  static final SimpleSymbol goBackSymbol;
  static final SimpleSymbol initializeSymbol;
  static final SimpleSymbol homepageInitializeSymbol;
  static final SimpleSymbol componentSymbol;
  static final SimpleSymbol webViewerSymbol;
  static final SimpleSymbol extendedWebViewer1Symbol;
  static final SimpleSymbol titleVisibleSymbol;
  static final SimpleSymbol titleSymbol;
  static final SimpleSymbol sizingSymbol;
  static final SimpleSymbol showListsAsJsonSymbol;
  static final SimpleSymbol screenOrientationSymbol;
  static final IntNum primaryColorDark;
  static final SimpleSymbol primaryColorDarkSymbol;
  static final IntNum primaryColor;
  static final SimpleSymbol primaryColorSymbol;
  static final SimpleSymbol openScreenAnimationSymbol;
  static final SimpleSymbol closeScreenAnimationSymbol;
  static final SimpleSymbol textSymbol;
  static final SimpleSymbol appNameSymbol;
  static final IntNum alignHorizontalValue;
  static final SimpleSymbol alignHorizontalSymbol;
  static final SimpleSymbol actionBarSymbol;
  static final SimpleSymbol numberSymbol;
  static final IntNum accentColor;
  static final SimpleSymbol accentColorSymbol;
  /**
   * Global-variable names of the two loading procedures. Handlers fetch them with
   * lookupGlobalVarInCurrentFormEnvironment and apply the result.
   */
  static final SimpleSymbol showLoadingSymbol;
  static final SimpleSymbol webviewSymbol;
  static final SimpleSymbol loadingGifSymbol;
  static final SimpleSymbol booleanSymbol;
  static final SimpleSymbol visibleSymbol;
  static final SimpleSymbol loadingBoxSymbol;
  static final SimpleSymbol removeLoadingSymbol;
  /**
   * Bound by $define to the result of nullValueThunk, which is null.
   */
  static final SimpleSymbol nullValueSymbol;
  static final SimpleSymbol getMessageSymbol;
  static final SimpleSymbol formSymbol;

  /**
   * Set to FALSE at the start of run(CallContext).
   */
  public Boolean $Stdebug$Mnform$St;

  /**
   * Component fields are null until $define creates each component and stores it with SlotSet
   * under its symbol's name. Each field name must therefore equal the component's symbol exactly,
   * as loading_Box does.
   */
  public ExtendedWebViewer ExtendedWebViewer1;

  public TaifunTools TaifunTools1;

  /**
   * Setup queues. Each add-to method conses onto the front, so the lists hold entries newest
   * first, and $define reverses the lists whose order matters.
   */
  public LList components$Mnto$Mncreate;

  public LList events$Mnto$Mnregister;

  public Notifier exit_alert;

  public LList form$Mndo$Mnafter$Mncreation;

  /**
   * Binds names to the form itself, its components and its event handler methods. run(CallContext)
   * creates it under the form's name, homepage.
   */
  public Environment form$Mnenvironment;

  public Symbol form$Mnname$Mnsymbol;

  /**
   * Holds computed globals such as p$show_loading. Its name is the form name with -global-vars
   * appended, giving homepage-global-vars.
   */
  public Environment global$Mnvar$Mnenvironment;

  public LList global$Mnvars$Mnto$Mncreate;

  public HorizontalArrangement loading_Box;

  public CircularProgress loading_gif;

  public WebViewer webview;

  /**
   * Method objects for the form's procedures. Each wraps the shared HomepageFrame with a selector
   * number that picks the case there.
   */
  public final ModuleMethod get$Mnsimple$Mnname;

  public final ModuleMethod onCreate;

  public final ModuleMethod android$Mnlog$Mnform;

  public final ModuleMethod add$Mnto$Mnform$Mnenvironment;

  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;

  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;

  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;

  public final ModuleMethod add$Mnto$Mnevents;

  public final ModuleMethod add$Mnto$Mncomponents;

  public final ModuleMethod add$Mnto$Mnglobal$Mnvars;

  public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;

  public final ModuleMethod send$Mnerror;

  public final ModuleMethod process$Mnexception;

  public final ModuleMethod dispatchEvent;

  public final ModuleMethod dispatchGenericEvent;

  public final ModuleMethod lookup$Mnhandler;

  public final ModuleMethod $define;

  public final ModuleMethod homepage$Initialize;

  public final ModuleMethod homepage$BackPressed;

  public final ModuleMethod ExtendedWebViewer1$OnLoadingStarted;

  public final ModuleMethod ExtendedWebViewer1$OnLoadingFinished;

  public final ModuleMethod exit_alert$AfterChoosing;

  static {
    // Each symbol passes through readResolve, which returns the interned instance, so a symbol
    // made here and one made elsewhere with the same name are the same object.
    try {
      anySymbol = (SimpleSymbol) new SimpleSymbol("any").readResolve();
      lookupHandlerSymbol = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
      dispatchGenericEventSymbol = (SimpleSymbol) new SimpleSymbol("dispatchGenericEvent").readResolve();
      dispatchEventSymbol = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
      sendErrorSymbol = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
      addToFormDoAfterCreationSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
      addToGlobalVarsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
      addToComponentsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
      addToEventsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
      addToGlobalVarEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
      isBoundInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
      lookupInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
      addToFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
      androidLogFormSymbol = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
      getSimpleNameSymbol = (SimpleSymbol) new SimpleSymbol("get-simple-name").readResolve();
      afterChoosingSymbol = (SimpleSymbol) new SimpleSymbol("AfterChoosing").readResolve();
      exitAlertAfterChoosingSymbol = (SimpleSymbol) new SimpleSymbol("exit_alert$AfterChoosing").readResolve();
      // Builds the two-element list (any any) with source positions attached.
      anyChoiceList = PairWithPosition.make(anySymbol, PairWithPosition.make(anySymbol, LList.Empty, "/tmp/1712830739252_0.3965725719973928-0/youngandroidproject/../src/valvadex/ai_appuser/app_final/homepage.yail", 417906), "/tmp/1712830739252_0.3965725719973928-0/youngandroidproject/../src/valvadex/ai_appuser/app_final/homepage.yail", 417901);
      choiceSymbol = (SimpleSymbol) new SimpleSymbol("$choice").readResolve();
      notifierClassNameAlt = new FString("com.google.appinventor.components.runtime.Notifier");
      exitAlertTextColor = IntNum.make(new int[]{-16777216, 0});
      textColorSymbol = (SimpleSymbol) new SimpleSymbol("TextColor").readResolve();
      exitAlertLength = IntNum.make(0);
      notifierLengthSymbol = (SimpleSymbol) new SimpleSymbol("NotifierLength").readResolve();
      exitAlertBackground = IntNum.make(new int[]{-1, 0});
      exitAlertSymbol = (SimpleSymbol) new SimpleSymbol("exit_alert").readResolve();
      notifierClassName = new FString("com.google.appinventor.components.runtime.Notifier");
      onLoadingFinishedSymbol = (SimpleSymbol) new SimpleSymbol("OnLoadingFinished").readResolve();
      onLoadingFinishedHandlerSymbol = (SimpleSymbol) new SimpleSymbol("ExtendedWebViewer1$OnLoadingFinished").readResolve();
      onLoadingStartedSymbol = (SimpleSymbol) new SimpleSymbol("OnLoadingStarted").readResolve();
      onLoadingStartedHandlerSymbol = (SimpleSymbol) new SimpleSymbol("ExtendedWebViewer1$OnLoadingStarted").readResolve();
      extendedWebViewerClassNameAlt = new FString("com.ghostfox.moliata.ExtendedWebViewer");
      extendedWebViewerClassName = new FString("com.ghostfox.moliata.ExtendedWebViewer");
      taifunToolsClassNameAlt = new FString("com.puravidaapps.TaifunTools");
      statusBarColor = IntNum.make(new int[]{-5373952, 0});
      statusBarColorSymbol = (SimpleSymbol) new SimpleSymbol("StatusBarColor").readResolve();
      navigationBarColor = IntNum.make(new int[]{-5373952, 0});
      navigationBarColorSymbol = (SimpleSymbol) new SimpleSymbol("NavigationBarColor").readResolve();
      taifunTools1Symbol = (SimpleSymbol) new SimpleSymbol("TaifunTools1").readResolve();
      taifunToolsClassName = new FString("com.puravidaapps.TaifunTools");
      webViewerClassName = new FString("com.google.appinventor.components.runtime.WebViewer");
      webviewWidth = IntNum.make(-1100);
      widthSymbol = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
      promptForPermissionSymbol = (SimpleSymbol) new SimpleSymbol("PromptforPermission").readResolve();
      ignoreSslErrorsSymbol = (SimpleSymbol) new SimpleSymbol("IgnoreSslErrors").readResolve();
      homeUrlSymbol = (SimpleSymbol) new SimpleSymbol("HomeUrl").readResolve();
      webviewHeight = IntNum.make(-1100);
      followLinksSymbol = (SimpleSymbol) new SimpleSymbol("FollowLinks").readResolve();
      webViewerClassNameAlt = new FString("com.google.appinventor.components.runtime.WebViewer");
      circularProgressClassNameAlt = new FString("com.google.appinventor.components.runtime.CircularProgress");
      loadingGifColor = IntNum.make(new int[]{-5373952, 0});
      colorSymbol = (SimpleSymbol) new SimpleSymbol("Color").readResolve();
      circularProgressClassName = new FString("com.google.appinventor.components.runtime.CircularProgress");
      horizontalArrangementClassNameAlt = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
      loadingBoxHeight = IntNum.make(-1040);
      heightSymbol = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
      loadingBoxBackground = IntNum.make(new int[]{-1, 0});
      backgroundColorSymbol = (SimpleSymbol) new SimpleSymbol("BackgroundColor").readResolve();
      horizontalArrangementClassName = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
      backPressedSymbol = (SimpleSymbol) new SimpleSymbol("BackPressed").readResolve();
      homepageBackPressedSymbol = (SimpleSymbol) new SimpleSymbol("homepage$BackPressed").readResolve();
      goBackSymbol = (SimpleSymbol) new SimpleSymbol("GoBack").readResolve();
      initializeSymbol = (SimpleSymbol) new SimpleSymbol("Initialize").readResolve();
      homepageInitializeSymbol = (SimpleSymbol) new SimpleSymbol("homepage$Initialize").readResolve();
      componentSymbol = (SimpleSymbol) new SimpleSymbol("component").readResolve();
      webViewerSymbol = (SimpleSymbol) new SimpleSymbol("WebViewer").readResolve();
      extendedWebViewer1Symbol = (SimpleSymbol) new SimpleSymbol("ExtendedWebViewer1").readResolve();
      titleVisibleSymbol = (SimpleSymbol) new SimpleSymbol("TitleVisible").readResolve();
      titleSymbol = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
      sizingSymbol = (SimpleSymbol) new SimpleSymbol("Sizing").readResolve();
      showListsAsJsonSymbol = (SimpleSymbol) new SimpleSymbol("ShowListsAsJson").readResolve();
      screenOrientationSymbol = (SimpleSymbol) new SimpleSymbol("ScreenOrientation").readResolve();
      primaryColorDark = IntNum.make(16777215);
      primaryColorDarkSymbol = (SimpleSymbol) new SimpleSymbol("PrimaryColorDark").readResolve();
      primaryColor = IntNum.make(new int[]{-5373952, 0});
      primaryColorSymbol = (SimpleSymbol) new SimpleSymbol("PrimaryColor").readResolve();
      openScreenAnimationSymbol = (SimpleSymbol) new SimpleSymbol("OpenScreenAnimation").readResolve();
      closeScreenAnimationSymbol = (SimpleSymbol) new SimpleSymbol("CloseScreenAnimation").readResolve();
      textSymbol = (SimpleSymbol) new SimpleSymbol("text").readResolve();
      appNameSymbol = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
      alignHorizontalValue = IntNum.make(3);
      alignHorizontalSymbol = (SimpleSymbol) new SimpleSymbol("AlignHorizontal").readResolve();
      actionBarSymbol = (SimpleSymbol) new SimpleSymbol("ActionBar").readResolve();
      numberSymbol = (SimpleSymbol) new SimpleSymbol("number").readResolve();
      accentColor = IntNum.make(new int[]{-5373952, 0});
      accentColorSymbol = (SimpleSymbol) new SimpleSymbol("AccentColor").readResolve();
      showLoadingSymbol = (SimpleSymbol) new SimpleSymbol("p$show_loading").readResolve();
      webviewSymbol = (SimpleSymbol) new SimpleSymbol("webview").readResolve();
      loadingGifSymbol = (SimpleSymbol) new SimpleSymbol("loading_gif").readResolve();
      booleanSymbol = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
      visibleSymbol = (SimpleSymbol) new SimpleSymbol("Visible").readResolve();
      loadingBoxSymbol = (SimpleSymbol) new SimpleSymbol("loading_Box").readResolve();
      removeLoadingSymbol = (SimpleSymbol) new SimpleSymbol("p$remove_loading").readResolve();
      nullValueSymbol = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
      getMessageSymbol = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
      formSymbol = (SimpleSymbol) new SimpleSymbol("homepage").readResolve();
    } catch (Throwable throwable) {
      // Any failure while initializing the class is rethrown unchecked.
      throw rethrow(throwable);
    }
  }

  /**
   * Sets up the form's environments and queues (or, in the REPL, directly applies) its
   * global variables, properties, components and event handlers.
   */
  public final void run(CallContext ctx) throws Throwable {
    // The REPL branches write their values here. When run() drives this method the consumer is a
    // VoidConsumer, so those values are dropped.
    Consumer result = ctx.consumer;
    // Loads the runtime module and runs its body before any runtime call below. If the module is
    // not Runnable, WrongType is raised.
    Object runtimeModule = require.find("com.google.youngandroid.runtime");
    Runnable runtimeRunnable;
    try {
      runtimeRunnable = (Runnable) runtimeModule;
    } catch (ClassCastException e) {
      throw new WrongType(e, "java.lang.Runnable.run()", 1, runtimeModule);
    }
    runtimeRunnable.run();
    $Stdebug$Mnform$St = Boolean.FALSE;
    form$Mnenvironment = Environment.make(misc.symbol$To$String(formSymbol));
    global$Mnvar$Mnenvironment = Environment.make(strings.stringAppend(misc.symbol$To$String(formSymbol), "-global-vars").toString());
    // Cleared here; $define sets it back to this only after this body returns.
    homepage = null;
    form$Mnname$Mnsymbol = formSymbol;
    // Every queue is reset to empty, so a repeated run starts fresh instead of adding to earlier
    // entries.
    events$Mnto$Mnregister = LList.Empty;
    components$Mnto$Mncreate = LList.Empty;
    global$Mnvars$Mnto$Mncreate = LList.Empty;
    form$Mndo$Mnafter$Mncreation = LList.Empty;
    Object runtimeModule1 = require.find("com.google.youngandroid.runtime");
    Runnable runtimeRunnable1;
    try {
      runtimeRunnable1 = (Runnable) runtimeModule1;
    } catch (ClassCastException e) {
      throw new WrongType(e, "java.lang.Runnable.run()", 1, runtimeModule1);
    }
    runtimeRunnable1.run();
    // Each step tests the REPL flag, and any value other than FALSE means the REPL. There,
    // settings act at once on the current form; otherwise they are queued for $define.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(removeLoadingSymbol, loadingHiddenStep), result);
    } else {
      // The queued entry pairs the name with a thunk. $define applies the thunk and stores its
      // result, the hide procedure, under p$remove_loading.
      addToGlobalVars(removeLoadingSymbol, loadingHiddenThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(showLoadingSymbol, loadingShownStep), result);
    } else {
      addToGlobalVars(showLoadingSymbol, loadingShownThunk);
    }
    // In the REPL the form properties are set now. Otherwise the same settings, in the same order,
    // are wrapped in a Promise that runs when $define forces the after-creation list.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.setAndCoerceProperty$Ex(formSymbol, accentColorSymbol, accentColor, numberSymbol);
      runtime.setAndCoerceProperty$Ex(formSymbol, actionBarSymbol, Boolean.TRUE, booleanSymbol);
      runtime.setAndCoerceProperty$Ex(formSymbol, alignHorizontalSymbol, alignHorizontalValue, numberSymbol);
      runtime.setAndCoerceProperty$Ex(formSymbol, appNameSymbol, "visitapp", textSymbol);
      runtime.setAndCoerceProperty$Ex(formSymbol, closeScreenAnimationSymbol, "fade", textSymbol);
      runtime.setAndCoerceProperty$Ex(formSymbol, openScreenAnimationSymbol, "fade", textSymbol);
      runtime.setAndCoerceProperty$Ex(formSymbol, primaryColorSymbol, primaryColor, numberSymbol);
      runtime.setAndCoerceProperty$Ex(formSymbol, primaryColorDarkSymbol, primaryColorDark, numberSymbol);
      runtime.setAndCoerceProperty$Ex(formSymbol, screenOrientationSymbol, "user", textSymbol);
      runtime.setAndCoerceProperty$Ex(formSymbol, showListsAsJsonSymbol, Boolean.TRUE, booleanSymbol);
      runtime.setAndCoerceProperty$Ex(formSymbol, sizingSymbol, "Responsive", textSymbol);
      runtime.setAndCoerceProperty$Ex(formSymbol, titleSymbol, "homepage", textSymbol);
      Values.writeValues(runtime.setAndCoerceProperty$Ex(formSymbol, titleVisibleSymbol, Boolean.FALSE, booleanSymbol), result);
    } else {
      addToFormDoAfterCreation(new Promise(formSetupPromise));
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // Handlers are bound in the form environment under names of the form component$Event, such
      // as homepage$Initialize, which is where lookupHandler finds them. The matching addToEvents
      // entry lets $define register the event for delegation.
      runtime.addToCurrentFormEnvironment(homepageInitializeSymbol, homepage$Initialize);
    } else {
      addToFormEnvironment(homepageInitializeSymbol, homepage$Initialize);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "homepage", "Initialize");
    } else {
      addToEvents(formSymbol, initializeSymbol);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(homepageBackPressedSymbol, homepage$BackPressed);
    } else {
      addToFormEnvironment(homepageBackPressedSymbol, homepage$BackPressed);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "homepage", "BackPressed");
    } else {
      addToEvents(formSymbol, backPressedSymbol);
    }
    // Each component field is nulled before its creation is queued, and $define fills it in.
    loading_Box = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formSymbol, horizontalArrangementClassName, loadingBoxSymbol, loadingBoxInit), result);
    } else {
      addToComponents(formSymbol, horizontalArrangementClassNameAlt, loadingBoxSymbol, loadingBoxInitElse);
    }
    loading_gif = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formSymbol, circularProgressClassName, loadingGifSymbol, loadingGifInit), result);
    } else {
      addToComponents(formSymbol, circularProgressClassNameAlt, loadingGifSymbol, loadingGifInitElse);
    }
    webview = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formSymbol, webViewerClassName, webviewSymbol, webviewInit), result);
    } else {
      addToComponents(formSymbol, webViewerClassNameAlt, webviewSymbol, webviewInitElse);
    }
    TaifunTools1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formSymbol, taifunToolsClassName, taifunTools1Symbol, taifunInit), result);
    } else {
      addToComponents(formSymbol, taifunToolsClassNameAlt, taifunTools1Symbol, taifunInitElse);
    }
    ExtendedWebViewer1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // ExtendedWebViewer1 has no init method, so FALSE is passed in that slot and the init pass
      // in $define skips it.
      Values.writeValues(runtime.addComponentWithinRepl(formSymbol, extendedWebViewerClassName, extendedWebViewer1Symbol, Boolean.FALSE), result);
    } else {
      addToComponents(formSymbol, extendedWebViewerClassNameAlt, extendedWebViewer1Symbol, Boolean.FALSE);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(onLoadingStartedHandlerSymbol, ExtendedWebViewer1$OnLoadingStarted);
    } else {
      addToFormEnvironment(onLoadingStartedHandlerSymbol, ExtendedWebViewer1$OnLoadingStarted);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "ExtendedWebViewer1", "OnLoadingStarted");
    } else {
      addToEvents(extendedWebViewer1Symbol, onLoadingStartedSymbol);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(onLoadingFinishedHandlerSymbol, ExtendedWebViewer1$OnLoadingFinished);
    } else {
      addToFormEnvironment(onLoadingFinishedHandlerSymbol, ExtendedWebViewer1$OnLoadingFinished);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "ExtendedWebViewer1", "OnLoadingFinished");
    } else {
      addToEvents(extendedWebViewer1Symbol, onLoadingFinishedSymbol);
    }
    exit_alert = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formSymbol, notifierClassName, exitAlertSymbol, exitAlertInit), result);
    } else {
      addToComponents(formSymbol, notifierClassNameAlt, exitAlertSymbol, exitAlertInitElse);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(exitAlertAfterChoosingSymbol, exit_alert$AfterChoosing);
    } else {
      addToFormEnvironment(exitAlertAfterChoosingSymbol, exit_alert$AfterChoosing);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "exit_alert", "AfterChoosing");
    } else {
      addToEvents(exitAlertSymbol, afterChoosingSymbol);
    }
    // Called last, after every setting, component and event above has been queued or applied.
    runtime.initRuntime();
  }

  /**
   * Hides the loading box and spinner and shows the web view, returning the result of the last
   * property set.
   */
  static Object loadingHiddenStep_body() throws Throwable {
    runtime.setAndCoerceProperty$Ex(loadingBoxSymbol, visibleSymbol, Boolean.FALSE, booleanSymbol);
    runtime.setAndCoerceProperty$Ex(loadingGifSymbol, visibleSymbol, Boolean.FALSE, booleanSymbol);
    return runtime.setAndCoerceProperty$Ex(webviewSymbol, visibleSymbol, Boolean.TRUE, booleanSymbol);
  }

  /**
   * Applying this thunk yields the procedure object itself rather than its result, so the global
   * becomes a callable that handlers invoke later.
   */
  static Procedure loadingHiddenThunk_body() {
    return loadingHiddenProcedure;
  }

  static Object loadingHiddenProcedure_body() throws Throwable {
    runtime.setAndCoerceProperty$Ex(loadingBoxSymbol, visibleSymbol, Boolean.FALSE, booleanSymbol);
    runtime.setAndCoerceProperty$Ex(loadingGifSymbol, visibleSymbol, Boolean.FALSE, booleanSymbol);
    return runtime.setAndCoerceProperty$Ex(webviewSymbol, visibleSymbol, Boolean.TRUE, booleanSymbol);
  }

  /**
   * The reverse of the hidden step: shows the box and spinner and hides the web view.
   */
  static Object loadingShownStep_body() throws Throwable {
    runtime.setAndCoerceProperty$Ex(loadingBoxSymbol, visibleSymbol, Boolean.TRUE, booleanSymbol);
    runtime.setAndCoerceProperty$Ex(loadingGifSymbol, visibleSymbol, Boolean.TRUE, booleanSymbol);
    return runtime.setAndCoerceProperty$Ex(webviewSymbol, visibleSymbol, Boolean.FALSE, booleanSymbol);
  }

  static Procedure loadingShownThunk_body() {
    return loadingShownProcedure;
  }

  static Object loadingShownProcedure_body() throws Throwable {
    runtime.setAndCoerceProperty$Ex(loadingBoxSymbol, visibleSymbol, Boolean.TRUE, booleanSymbol);
    runtime.setAndCoerceProperty$Ex(loadingGifSymbol, visibleSymbol, Boolean.TRUE, booleanSymbol);
    return runtime.setAndCoerceProperty$Ex(webviewSymbol, visibleSymbol, Boolean.FALSE, booleanSymbol);
  }

  /**
   * Sets the same properties in the same order as the REPL branch of run(CallContext); the
   * TitleVisible result is the promise's value.
   */
  static Object formSetupPromise_body() throws Throwable {
    runtime.setAndCoerceProperty$Ex(formSymbol, accentColorSymbol, accentColor, numberSymbol);
    runtime.setAndCoerceProperty$Ex(formSymbol, actionBarSymbol, Boolean.TRUE, booleanSymbol);
    runtime.setAndCoerceProperty$Ex(formSymbol, alignHorizontalSymbol, alignHorizontalValue, numberSymbol);
    runtime.setAndCoerceProperty$Ex(formSymbol, appNameSymbol, "visitapp", textSymbol);
    runtime.setAndCoerceProperty$Ex(formSymbol, closeScreenAnimationSymbol, "fade", textSymbol);
    runtime.setAndCoerceProperty$Ex(formSymbol, openScreenAnimationSymbol, "fade", textSymbol);
    runtime.setAndCoerceProperty$Ex(formSymbol, primaryColorSymbol, primaryColor, numberSymbol);
    runtime.setAndCoerceProperty$Ex(formSymbol, primaryColorDarkSymbol, primaryColorDark, numberSymbol);
    runtime.setAndCoerceProperty$Ex(formSymbol, screenOrientationSymbol, "user", textSymbol);
    runtime.setAndCoerceProperty$Ex(formSymbol, showListsAsJsonSymbol, Boolean.TRUE, booleanSymbol);
    runtime.setAndCoerceProperty$Ex(formSymbol, sizingSymbol, "Responsive", textSymbol);
    runtime.setAndCoerceProperty$Ex(formSymbol, titleSymbol, "homepage", textSymbol);
    return runtime.setAndCoerceProperty$Ex(formSymbol, titleVisibleSymbol, Boolean.FALSE, booleanSymbol);
  }

  /**
   * Handler for the form's Initialize event. It makes this form current and shows the loading
   * overlay by applying p$show_loading, with the null value as the lookup default. It then sets
   * ExtendedWebViewer1's WebViewer property to the webview component, found by name in the form
   * environment.
   */
  public Object homepage$Initialize() throws Throwable {
    runtime.setThisForm();
    Scheme.applyToArgs.apply1(runtime.lookupGlobalVarInCurrentFormEnvironment(showLoadingSymbol, runtime.$Stthe$Mnnull$Mnvalue$St));
    return runtime.setAndCoerceProperty$Ex(extendedWebViewer1Symbol, webViewerSymbol, runtime.lookupInCurrentFormEnvironment(webviewSymbol), componentSymbol);
  }

  /**
   * Handler for the back button: calls GoBack on webview with no arguments.
   */
  public Object homepage$BackPressed() throws Throwable {
    runtime.setThisForm();
    return runtime.callComponentMethod(webviewSymbol, goBackSymbol, LList.Empty, LList.Empty);
  }

  /**
   * Initial properties of loading_Box: the same AlignHorizontal value as the form, its background
   * and height, and hidden at the start.
   */
  static Object loadingBoxInit_body() throws Throwable {
    runtime.setAndCoerceProperty$Ex(loadingBoxSymbol, alignHorizontalSymbol, alignHorizontalValue, numberSymbol);
    runtime.setAndCoerceProperty$Ex(loadingBoxSymbol, backgroundColorSymbol, loadingBoxBackground, numberSymbol);
    runtime.setAndCoerceProperty$Ex(loadingBoxSymbol, heightSymbol, loadingBoxHeight, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(loadingBoxSymbol, visibleSymbol, Boolean.FALSE, booleanSymbol);
  }

  static Object loadingBoxInitElse_body() throws Throwable {
    runtime.setAndCoerceProperty$Ex(loadingBoxSymbol, alignHorizontalSymbol, alignHorizontalValue, numberSymbol);
    runtime.setAndCoerceProperty$Ex(loadingBoxSymbol, backgroundColorSymbol, loadingBoxBackground, numberSymbol);
    runtime.setAndCoerceProperty$Ex(loadingBoxSymbol, heightSymbol, loadingBoxHeight, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(loadingBoxSymbol, visibleSymbol, Boolean.FALSE, booleanSymbol);
  }

  /**
   * Colors the spinner and starts it hidden.
   */
  static Object loadingGifInit_body() throws Throwable {
    runtime.setAndCoerceProperty$Ex(loadingGifSymbol, colorSymbol, loadingGifColor, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(loadingGifSymbol, visibleSymbol, Boolean.FALSE, booleanSymbol);
  }

  static Object loadingGifInitElse_body() throws Throwable {
    runtime.setAndCoerceProperty$Ex(loadingGifSymbol, colorSymbol, loadingGifColor, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(loadingGifSymbol, visibleSymbol, Boolean.FALSE, booleanSymbol);
  }

  /**
   * The web view starts hidden, with link following, SSL-error ignoring and permission prompts all
   * off. Width and Height take the values held in webviewWidth and webviewHeight.
   */
  static Object webviewInit_body() throws Throwable {
    runtime.setAndCoerceProperty$Ex(webviewSymbol, followLinksSymbol, Boolean.FALSE, booleanSymbol);
    runtime.setAndCoerceProperty$Ex(webviewSymbol, heightSymbol, webviewHeight, numberSymbol);
    runtime.setAndCoerceProperty$Ex(webviewSymbol, homeUrlSymbol, "https://www.shop.example/?v=app", textSymbol);
    runtime.setAndCoerceProperty$Ex(webviewSymbol, ignoreSslErrorsSymbol, Boolean.FALSE, booleanSymbol);
    runtime.setAndCoerceProperty$Ex(webviewSymbol, promptForPermissionSymbol, Boolean.FALSE, booleanSymbol);
    runtime.setAndCoerceProperty$Ex(webviewSymbol, visibleSymbol, Boolean.FALSE, booleanSymbol);
    return runtime.setAndCoerceProperty$Ex(webviewSymbol, widthSymbol, webviewWidth, numberSymbol);
  }

  static Object webviewInitElse_body() throws Throwable {
    runtime.setAndCoerceProperty$Ex(webviewSymbol, followLinksSymbol, Boolean.FALSE, booleanSymbol);
    runtime.setAndCoerceProperty$Ex(webviewSymbol, heightSymbol, webviewHeight, numberSymbol);
    runtime.setAndCoerceProperty$Ex(webviewSymbol, homeUrlSymbol, "https://www.shop.example/?v=app", textSymbol);
    runtime.setAndCoerceProperty$Ex(webviewSymbol, ignoreSslErrorsSymbol, Boolean.FALSE, booleanSymbol);
    runtime.setAndCoerceProperty$Ex(webviewSymbol, promptForPermissionSymbol, Boolean.FALSE, booleanSymbol);
    runtime.setAndCoerceProperty$Ex(webviewSymbol, visibleSymbol, Boolean.FALSE, booleanSymbol);
    return runtime.setAndCoerceProperty$Ex(webviewSymbol, widthSymbol, webviewWidth, numberSymbol);
  }

  /**
   * Sets the navigation bar and status bar colors through TaifunTools1, both to the same value.
   */
  static Object taifunInit_body() throws Throwable {
    runtime.setAndCoerceProperty$Ex(taifunTools1Symbol, navigationBarColorSymbol, navigationBarColor, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(taifunTools1Symbol, statusBarColorSymbol, statusBarColor, numberSymbol);
  }

  static Object taifunInitElse_body() throws Throwable {
    runtime.setAndCoerceProperty$Ex(taifunTools1Symbol, navigationBarColorSymbol, navigationBarColor, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(taifunTools1Symbol, statusBarColorSymbol, statusBarColor, numberSymbol);
  }

  /**
   * Runs when ExtendedWebViewer1 starts loading a page: hides the web view, then applies
   * p$show_loading to show the box and spinner. The url goes through sanitizeComponentData, and
   * that result is not used.
   */
  public Object ExtendedWebViewer1$OnLoadingStarted(Object url) throws Throwable {
    runtime.sanitizeComponentData(url);
    runtime.setThisForm();
    runtime.setAndCoerceProperty$Ex(webviewSymbol, visibleSymbol, Boolean.FALSE, booleanSymbol);
    return Scheme.applyToArgs.apply1(runtime.lookupGlobalVarInCurrentFormEnvironment(showLoadingSymbol, runtime.$Stthe$Mnnull$Mnvalue$St));
  }

  /**
   * Runs when loading finishes: applies p$remove_loading, which hides the overlay and shows the
   * web view, then sets the web view's Visible to true.
   */
  public Object ExtendedWebViewer1$OnLoadingFinished(Object url) throws Throwable {
    runtime.sanitizeComponentData(url);
    runtime.setThisForm();
    Scheme.applyToArgs.apply1(runtime.lookupGlobalVarInCurrentFormEnvironment(removeLoadingSymbol, runtime.$Stthe$Mnnull$Mnvalue$St));
    return runtime.setAndCoerceProperty$Ex(webviewSymbol, visibleSymbol, Boolean.TRUE, booleanSymbol);
  }

  /**
   * Background color, NotifierLength and text color of the exit notifier.
   */
  static Object exitAlertInit_body() throws Throwable {
    runtime.setAndCoerceProperty$Ex(exitAlertSymbol, backgroundColorSymbol, exitAlertBackground, numberSymbol);
    runtime.setAndCoerceProperty$Ex(exitAlertSymbol, notifierLengthSymbol, exitAlertLength, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(exitAlertSymbol, textColorSymbol, exitAlertTextColor, numberSymbol);
  }

  static Object exitAlertInitElse_body() throws Throwable {
    runtime.setAndCoerceProperty$Ex(exitAlertSymbol, backgroundColorSymbol, exitAlertBackground, numberSymbol);
    runtime.setAndCoerceProperty$Ex(exitAlertSymbol, notifierLengthSymbol, exitAlertLength, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(exitAlertSymbol, textColorSymbol, exitAlertTextColor, numberSymbol);
  }

  /** Closes the application when the user picks the confirming choice of the exit dialog. */
  public Object exit_alert$AfterChoosing(Object $choice) throws Throwable {
    // The sanitized choice is compared with the fixed choice text through the yail-equal
    // primitive, with both arguments typed any. Only on a match is close-application called;
    // otherwise the empty value is returned.
    Object choice = runtime.sanitizeComponentData($choice);
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.yail$Mnequal$Qu,
        LList.list2(choice instanceof Package
            ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
                runtime.getDisplayRepresentation(choiceSymbol), " is not bound in the current context"), "Unbound Variable")
            : choice, "بله"), anyChoiceList, "=") != Boolean.FALSE
        ? runtime.callYailPrimitive(runtime.close$Mnapplication, LList.Empty, LList.Empty, "close application")
        : Values.empty;
  }

  /**
   * Returns the runtime class's simple name, for example WebViewer for a WebViewer component.
   * dispatchGenericEvent uses it to build handler names. A null argument throws
   * NullPointerException.
   */
  public String getSimpleName(Object object) {
    return object.getClass().getSimpleName();
  }

  /**
   * Turns on classic mode before the superclass's onCreate runs.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    AppInventorCompatActivity.setClassicModeFromYail(true);
    super.onCreate(savedInstanceState);
  }

  /**
   * Receives the log text built by the environment setters and event dispatchers; the body does
   * nothing with it.
   */
  public void androidLogForm(Object message) {
  }

  /**
   * Binds name in the form environment, so handlers, components and the form itself can later be
   * found by symbol.
   */
  public void addToFormEnvironment(Symbol name, Object value) {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, form$Mnenvironment, value));
    form$Mnenvironment.put(name, value);
  }

  /**
   * Returns default$Mnvalue when the environment has not been created yet or the name is unbound,
   * so a lookup before run(CallContext) returns the default instead of throwing.
   */
  public Object lookupInFormEnvironment(Symbol name, Object default$Mnvalue) {
    Environment environment = form$Mnenvironment;
    return environment != null && environment.isBound(name) ? environment.get(name) : default$Mnvalue;
  }

  public boolean isBoundInFormEnvironment(Symbol name) {
    return form$Mnenvironment.isBound(name);
  }

  public void addToGlobalVarEnvironment(Symbol name, Object value) {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, global$Mnvar$Mnenvironment, value));
    global$Mnvar$Mnenvironment.put(name, value);
  }

  /**
   * Prepends a (component . event) pair. $define walks this list without reversing it, so events
   * are registered newest first: exit_alert/AfterChoosing before homepage/Initialize.
   */
  public void addToEvents(Object componentName, Object eventName) {
    events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), events$Mnto$Mnregister);
  }

  /**
   * Prepends a four-item list (container type name init). $define reverses the queue into
   * declaration order and reads the items back with car, cadr, caddr and cadddr.
   */
  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
    components$Mnto$Mncreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), components$Mnto$Mncreate);
  }

  /**
   * Prepends a (name thunk) list. $define reverses the queue and stores each thunk's result as the
   * variable's value.
   */
  public void addToGlobalVars(Object var, Object value$Mnthunk) {
    global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, value$Mnthunk), global$Mnvars$Mnto$Mncreate);
  }

  /**
   * Prepends a promise. $define forces the queued promises oldest first.
   */
  public void addToFormDoAfterCreation(Object thunk) {
    form$Mndo$Mnafter$Mncreation = lists.cons(thunk, form$Mndo$Mnafter$Mncreation);
  }

  /**
   * Passes on the error's string form, with null passed as null.
   */
  public void sendError(Object error) {
    RetValManager.sendError(error == null ? null : error.toString());
  }

  /**
   * Calls the exception's getMessage through a named-part lookup and shows the text in a runtime
   * error alert. The alert is titled with the error type for a YailRuntimeError, or Runtime Error
   * otherwise, and has the button text End Application. A failure inside this method is rethrown
   * unchecked.
   */
  public void processException(Object ex) {
    try {
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageSymbol));
      RuntimeErrorAlert.alert(this, message == null ? null : message.toString(),
          ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error",
          "End Application");
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Runs the handler for a component event and returns true only if it completed. The component's
   * name must be bound in the form environment to this very object. If the name is bound to a
   * different object, the method returns false and changes nothing. If the name is unbound, it
   * also unregisters delegation for that component and event.
   */
  @Override
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
    SimpleSymbol componentNameSymbol = misc.string$To$Symbol(componentName);
    boolean handled = false;
    if (isBoundInFormEnvironment(componentNameSymbol)) {
      if (lookupInFormEnvironment(componentNameSymbol) == component) {
        Object handler = lookupHandler(componentName, eventName);
        try {
          // The event arguments become a Scheme list, and the handler is applied to it.
          Scheme.apply.apply2(handler, LList.makeList(args, 0));
          handled = true;
        } catch (StopBlocksExecution execution) {
          // the blocks asked to stop; nothing to report
        } catch (PermissionException exception) {
          exception.printStackTrace();
          // A PermissionNeeded event raised by the form itself goes to the error alert. Any other
          // permission failure goes to PermissionDenied with the missing permission.
          if (this == component && IsEqual.apply(eventName, "PermissionNeeded")) {
            processException(exception);
          } else {
            PermissionDenied(component, eventName, exception.getPermissionNeeded());
          }
        } catch (Throwable exception) {
          // Any other failure is logged and shown through processException, and handled stays
          // false.
          androidLogForm(exception.getMessage());
          exception.printStackTrace();
          processException(exception);
        }
      }
    } else {
      EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
    }
    return handled;
  }

  @Override
  public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
    // The generic handler name is any$, the class's simple name, $, and the event name. For
    // example, a WebViewer component with event PageLoaded gives any$WebViewer$PageLoaded.
    SimpleSymbol handlerSymbol = misc.string$To$Symbol(strings.stringAppend("any$", getSimpleName(component), "$", eventName));
    Object handler = lookupInFormEnvironment(handlerSymbol);
    // The one-argument lookup returns FALSE for an unbound name, so nothing runs when no generic
    // handler exists.
    if (handler != Boolean.FALSE) {
      try {
        // The handler receives the component, then notAlreadyHandled as a Boolean, then the
        // event's own arguments.
        Scheme.apply.apply2(handler,
            lists.cons(component,
                lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList(args, 0))));
      } catch (StopBlocksExecution execution) {
        // the blocks asked to stop; nothing to report
      } catch (PermissionException exception) {
        exception.printStackTrace();
        if (this == component && IsEqual.apply(eventName, "PermissionNeeded")) {
          processException(exception);
        } else {
          PermissionDenied(component, eventName, exception.getPermissionNeeded());
        }
      } catch (Throwable exception) {
        androidLogForm(exception.getMessage());
        exception.printStackTrace();
        processException(exception);
      }
    }
  }

  /**
   * Builds the full event name with EventDispatcher.makeFullEventName and looks it up in the form
   * environment, returning FALSE when unbound. A null component or event name is passed on as
   * null.
   */
  public Object lookupHandler(Object componentName, Object eventName) {
    return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null
        ? null : componentName.toString(), eventName != null ? eventName.toString() : null)));
  }

  /**
   * Runs the form body, then registers events, creates the components, binds the global
   * variables and runs the component initializers.
   */
  @Override
  public void $define() {
    try {
      // Scheme is made the default language before the form body runs.
      Language.setDefaults(Scheme.getInstance());
      try {
        // The form body fills the queues. An Exception there is reported, and setup then continues
        // with whatever had been queued.
        run();
      } catch (Exception exception) {
        androidLogForm(exception.getMessage());
        processException(exception);
      }
      homepage = this;
      // The form is bound under its own name here because every queued component names homepage as
      // its container, and the creation pass below looks that name up.
      addToFormEnvironment(formSymbol, this);
      Pair eventPair;
      // Events are registered in list order, which is newest first.
      for (Object rest = events$Mnto$Mnregister; rest != LList.Empty; rest = eventPair.getCdr()) {
        try {
          eventPair = (Pair) rest;
        } catch (ClassCastException e) {
          throw new WrongType(e, "arg0", -2, rest);
        }
        Object eventInfo = eventPair.getCar();
        Object componentName = lists.car.apply1(eventInfo);
        String componentNameText = componentName == null ? null : componentName.toString();
        Object eventName = lists.cdr.apply1(eventInfo);
        EventDispatcher.registerEventForDelegation(this, componentNameText, eventName == null ? null : eventName.toString());
      }
      try {
        // Reversing restores declaration order: loading_Box, loading_gif, webview, TaifunTools1,
        // ExtendedWebViewer1, exit_alert. The same reversed list drives the creation, init and
        // Initialize passes.
        LList components = lists.reverse(components$Mnto$Mncreate);
        // Queued after the body's globals, so after reversal it is bound last: p$remove_loading,
        // then p$show_loading, then *the-null-value*.
        addToGlobalVars(nullValueSymbol, nullValueThunk);
        Pair promisePair;
        // Forces the after-creation promises in queue order, which applies the form's own
        // properties before any component exists.
        for (Object rest = lists.reverse(form$Mndo$Mnafter$Mncreation); rest != LList.Empty; rest = promisePair.getCdr()) {
          try {
            promisePair = (Pair) rest;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, rest);
          }
          misc.force(promisePair.getCar());
        }
        Pair componentPair;
        for (Object rest = components; rest != LList.Empty; rest = componentPair.getCdr()) {
          try {
            componentPair = (Pair) rest;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, rest);
          }
          Object componentInfo = componentPair.getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          Object componentType = lists.cadr.apply1(componentInfo);
          Object containerName = lists.car.apply1(componentInfo);
          Symbol containerSymbol;
          try {
            containerSymbol = (Symbol) containerName;
          } catch (ClassCastException e) {
            throw new WrongType(e, "lookup-in-form-environment", 0, containerName);
          }
          Object componentContainer = lookupInFormEnvironment(containerSymbol);
          // Instantiates the class named by the type text, passing the container to its
          // constructor.
          Object componentObject = Invoke.make.apply2(componentType, componentContainer);
          // Stores the new component in the field named by its symbol; renaming a field without
          // its symbol breaks this step.
          SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
          Symbol componentNameSymbol;
          try {
            componentNameSymbol = (Symbol) componentName;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-form-environment", 0, componentName);
          }
          addToFormEnvironment(componentNameSymbol, componentObject);
        }
        Pair globalPair;
        // Globals are computed only after every component exists, and they go into the
        // global-variable environment, not the form environment.
        for (Object rest = lists.reverse(global$Mnvars$Mnto$Mncreate); rest != LList.Empty; rest = globalPair.getCdr()) {
          try {
            globalPair = (Pair) rest;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, rest);
          }
          Object varValue = globalPair.getCar();
          Object var = lists.car.apply1(varValue);
          Object valueThunk = lists.cadr.apply1(varValue);
          Symbol varSymbol;
          try {
            varSymbol = (Symbol) var;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-global-var-environment", 0, var);
          }
          addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(valueThunk));
        }
        Pair initPair;
        // Initial properties are applied only once every component has been created. Entries whose
        // init slot is FALSE, here ExtendedWebViewer1, are skipped.
        for (Object rest = components; rest != LList.Empty; rest = initPair.getCdr()) {
          try {
            initPair = (Pair) rest;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, rest);
          }
          Object componentInfo = initPair.getCar();
          Object initThunk = lists.cadddr.apply1(componentInfo);
          if (initThunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(initThunk);
          }
        }
        Pair initializePair;
        // The last pass reads each component back from its field and calls callInitialize on it.
        for (Object rest = components; rest != LList.Empty; rest = initializePair.getCdr()) {
          try {
            initializePair = (Pair) rest;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, rest);
          }
          Object componentInfo = initializePair.getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          callInitialize(SlotGet.field.apply2(this, componentName));
        }
      } catch (YailRuntimeError exception) {
        // Only a YailRuntimeError from these passes is shown as an alert; any other failure
        // reaches the outer catch and is rethrown unchecked.
        processException(exception);
      }
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Joins the names of the given symbols into one symbol; for example, symbols a and bc give abc.
   * Names are consed in reverse while the arguments are walked, then reversed in place before
   * string-append. A non-symbol argument raises WrongType for symbol->string.
   */
  public static SimpleSymbol symbolAppend(Object[] argsArray) throws Throwable {
    LList symbols = LList.makeList(argsArray, 0);
    Object names = LList.Empty;
    Object rest = symbols;
    while (rest != LList.Empty) {
      Pair pair;
      try {
        pair = (Pair) rest;
      } catch (ClassCastException e) {
        throw new WrongType(e, "arg0", -2, rest);
      }
      rest = pair.getCdr();
      Object car = pair.getCar();
      Symbol symbol;
      try {
        symbol = (Symbol) car;
      } catch (ClassCastException e) {
        throw new WrongType(e, "symbol->string", 1, car);
      }
      names = Pair.make(misc.symbol$To$String(symbol), names);
    }
    Object joined = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names));
    CharSequence sequence;
    try {
      sequence = (CharSequence) joined;
    } catch (ClassCastException e) {
      throw new WrongType(e, "string->symbol", 1, joined);
    }
    return misc.string$To$Symbol(sequence);
  }

  /**
   * Body of nullValueThunk; its null becomes the value of *the-null-value*.
   */
  static Object nullValue() {
    return null;
  }

  /**
   * Registers the module, then creates the single HomepageFrame that every method object shares
   * and links it back to this form before any method object can be applied. Each selector number
   * given here must have a matching case in HomepageFrame.
   */
  public homepage() {
    ModuleInfo.register(this);
    HomepageFrame frame = new HomepageFrame();
    frame.owner = this;
    get$Mnsimple$Mnname = new ModuleMethod(frame, 1, getSimpleNameSymbol, 4097);
    onCreate = new ModuleMethod(frame, 2, "onCreate", 4097);
    android$Mnlog$Mnform = new ModuleMethod(frame, 3, androidLogFormSymbol, 4097);
    add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 4, addToFormEnvironmentSymbol, 8194);
    // Selector 5 serves both arities of lookup-in-form-environment; HomepageFrame matches it in
    // both match1 and match2.
    lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5, lookupInFormEnvironmentSymbol, 8193);
    is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 7, isBoundInFormEnvironmentSymbol, 4097);
    add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 8, addToGlobalVarEnvironmentSymbol, 8194);
    add$Mnto$Mnevents = new ModuleMethod(frame, 9, addToEventsSymbol, 8194);
    add$Mnto$Mncomponents = new ModuleMethod(frame, 10, addToComponentsSymbol, 16388);
    add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 11, addToGlobalVarsSymbol, 8194);
    add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 12, addToFormDoAfterCreationSymbol, 4097);
    send$Mnerror = new ModuleMethod(frame, 13, sendErrorSymbol, 4097);
    process$Mnexception = new ModuleMethod(frame, 14, "process-exception", 4097);
    dispatchEvent = new ModuleMethod(frame, 15, dispatchEventSymbol, 16388);
    dispatchGenericEvent = new ModuleMethod(frame, 16, dispatchGenericEventSymbol, 16388);
    lookup$Mnhandler = new ModuleMethod(frame, 17, lookupHandlerSymbol, 8194);
    // The static method objects are reassigned on every construction, so they always refer to the
    // frame of the most recently built homepage.
    nullValueThunk = new ModuleMethod(frame, 18, null, 0);
    nullValueThunk.setProperty("source-location", "/tmp/runtime15424214665885256484.scm:634");
    $define = new ModuleMethod(frame, 19, "$define", 0);
    loadingHiddenStep = new ModuleMethod(frame, 20, null, 0);
    loadingHiddenProcedure = new ModuleMethod(frame, 21, null, 0);
    loadingHiddenThunk = new ModuleMethod(frame, 22, null, 0);
    loadingShownStep = new ModuleMethod(frame, 23, null, 0);
    loadingShownProcedure = new ModuleMethod(frame, 24, null, 0);
    loadingShownThunk = new ModuleMethod(frame, 25, null, 0);
    formSetupPromise = new ModuleMethod(frame, 26, null, 0);
    homepage$Initialize = new ModuleMethod(frame, 27, homepageInitializeSymbol, 0);
    homepage$BackPressed = new ModuleMethod(frame, 28, homepageBackPressedSymbol, 0);
    loadingBoxInit = new ModuleMethod(frame, 29, null, 0);
    loadingBoxInitElse = new ModuleMethod(frame, 30, null, 0);
    loadingGifInit = new ModuleMethod(frame, 31, null, 0);
    loadingGifInitElse = new ModuleMethod(frame, 32, null, 0);
    webviewInit = new ModuleMethod(frame, 33, null, 0);
    webviewInitElse = new ModuleMethod(frame, 34, null, 0);
    taifunInit = new ModuleMethod(frame, 35, null, 0);
    taifunInitElse = new ModuleMethod(frame, 36, null, 0);
    ExtendedWebViewer1$OnLoadingStarted = new ModuleMethod(frame, 37, onLoadingStartedHandlerSymbol, 4097);
    ExtendedWebViewer1$OnLoadingFinished = new ModuleMethod(frame, 38, onLoadingFinishedHandlerSymbol, 4097);
    exitAlertInit = new ModuleMethod(frame, 39, null, 0);
    exitAlertInitElse = new ModuleMethod(frame, 40, null, 0);
    exit_alert$AfterChoosing = new ModuleMethod(frame, 41, exitAlertAfterChoosingSymbol, 4097);
  }

  /**
   * One-argument lookup that returns FALSE when the name is unbound, which dispatchGenericEvent
   * tests for.
   */
  public Object lookupInFormEnvironment(Symbol name) {
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  @Override
  public void run() {
    // Swaps in a VoidConsumer so the values written by the REPL branches are discarded, then hands
    // the saved consumer and any failure to ModuleBody.runCleanup.
    CallContext callContext = CallContext.getInstance();
    Consumer consumer = callContext.consumer;
    callContext.consumer = VoidConsumer.instance;
    Throwable failure;
    try {
      run(callContext);
      failure = null;
    } catch (Throwable throwable) {
      failure = throwable;
    }
    ModuleBody.runCleanup(callContext, failure, consumer);
  }

  /**
   * Throws any Throwable without a checked-exception declaration, through an unchecked generic
   * cast. The RuntimeException return type only lets callers write throw rethrow(t), and that
   * outer throw is never reached.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
