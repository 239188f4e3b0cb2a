package com.britenia.ability.foundation.message.eventbus

/**
 * The app-wide message bus as its callers name it. Every accessor leads to the one
 * [DefaultEventBusHost], so a message posted through any of them reaches every subscription made
 * through any of them. A message's action is also its tag, key, name and event.
 */
class MessageBus private constructor() {

    fun getPublisher(): Publisher = DefaultEventBusHost.getInstance().getPublisher()
    fun getPoster(): Publisher = getPublisher()
    fun publisher(): Publisher = getPublisher()
    fun poster(): Publisher = getPublisher()
    fun sender(): Publisher = getPublisher()
    fun dispatcher(): Publisher = getPublisher()
    fun channel(): Publisher = getPublisher()
    fun getChannel(): Publisher = getPublisher()
    fun defaultChannel(): Publisher = getPublisher()
    fun bus(): Publisher = getPublisher()
    fun getBus(): Publisher = getPublisher()
    fun defaultBus(): Publisher = getPublisher()
    fun getDefault(): Publisher = getPublisher()
    fun getEventBus(): Publisher = getPublisher()

    @get:JvmName("busValue")
    val bus: Publisher get() = getPublisher()

    @get:JvmName("eventBusValue")
    val eventBus: Publisher get() = getPublisher()

    val event: Publisher get() = getPublisher()

    /** A subscription of [listener], delivered on the main thread once it is subscribed. */
    fun register(listener: EventListener): EventSubscription = EventSubscription(listener)
    fun subscribe(listener: EventListener): EventSubscription = register(listener)
    fun subscriber(listener: EventListener): EventSubscription = register(listener)
    fun receiver(listener: EventListener): EventSubscription = register(listener)
    fun observe(listener: EventListener): EventSubscription = register(listener)
    fun bind(listener: EventListener): EventSubscription = register(listener)

    companion object {
        private val bus = MessageBus()

        fun getInstance(): MessageBus = bus
        fun get(): MessageBus = bus
        fun getDefault(): MessageBus = bus
        fun instance(): MessageBus = bus
        fun builder(): MessageBus = bus

        @get:JvmName("instanceValue")
        val instance: MessageBus get() = bus

        @get:JvmName("defaultValue")
        val default: MessageBus get() = bus
    }
}

/**
 * One listener's subscription on [DefaultEventBusHost]: the action names are added first, then
 * subscribe (or build, start, register) registers it and unsubscribe (or unregister) ends it.
 */
class EventSubscription(listener: EventListener) : Subscriber {
    private val subscriber: Subscriber = DefaultEventBusHost.getInstance().createMainSubscriber(listener)

    override fun addAction(action: String): EventSubscription = apply { subscriber.addAction(action) }
    fun addTag(tag: String): EventSubscription = addAction(tag)
    fun addKey(key: String): EventSubscription = addAction(key)
    fun addEvent(event: String): EventSubscription = addAction(event)
    fun action(action: String): EventSubscription = addAction(action)
    fun tag(tag: String): EventSubscription = addAction(tag)
    fun bind(action: String): EventSubscription = addAction(action)
    fun filter(action: String): EventSubscription = addAction(action)
    fun event(action: String): EventSubscription = addAction(action)
    fun on(action: String): EventSubscription = addAction(action)
    fun subscribe(action: String): EventSubscription = addAction(action)

    override fun register(): EventSubscription = apply { subscriber.register() }
    fun subscribe(): EventSubscription = register()
    fun start(): EventSubscription = register()
    fun build(): EventSubscription = register()

    override fun unregister() = subscriber.unregister()
    fun unsubscribe() = unregister()
}

typealias EventBus = MessageBus
typealias EventBusManager = MessageBus
typealias EventBusHelper = MessageBus
typealias EventBusHub = MessageBus
typealias EventBusCenter = MessageBus
typealias EventBusHolder = MessageBus
typealias EventBusUtil = MessageBus
typealias EventCenter = MessageBus
typealias EventManager = MessageBus
typealias MessageCenter = MessageBus
typealias BusHub = MessageBus
typealias EventSubscriptionBuilder = MessageBus

typealias MessageSubscription = EventSubscription
typealias BusSubscription = EventSubscription
typealias Subscription = EventSubscription
typealias EventRegistration = EventSubscription
typealias EventBusRegistration = EventSubscription
typealias EventBusRegistry = EventSubscription

typealias EventSubscriber = EventListener
typealias EventReceiver = EventListener
typealias EventObserver = EventListener
typealias EventCollector = EventListener
typealias EventBusSubscriber = EventListener
typealias EventBusListener = EventListener
typealias EventBusReceiver = EventListener
typealias EventMessageListener = EventListener
typealias EventMessageReceiver = EventListener
typealias MessageSubscriber = EventListener
typealias MessageListener = EventListener
typealias MessageReceiver = EventListener
typealias MessageEventListener = EventListener
typealias WxPayListener = EventListener

typealias MessageEvent = EventMessage
typealias Event = EventMessage
typealias BusEvent = EventMessage
typealias BusMessage = EventMessage
typealias Message = EventMessage
typealias CreateCvmEvent = EventMessage
